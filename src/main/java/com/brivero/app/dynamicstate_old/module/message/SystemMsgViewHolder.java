/*
 * Renders one system message row with the sender name, the content and a short send time, and
 * connects the row's delete button to a listener supplied by the adapter.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.PushMessage;

import java.text.SimpleDateFormat;

public class SystemMsgViewHolder extends BaseViewHolder<PushMessage> {

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.tv_delete)
    TextView delete;
    OnDeleteListener deleteListener;


    public SystemMsgViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_system_msg);
        // Binding searches the itemView that the super constructor inflated, so the text fields
        // are ready before the first setData call.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void setData(PushMessage data) {
        textTitle.setText(data.getSenderName());
        textContent.setText(data.getContent());
        // The pattern gives a two-digit month, day, hour and minute with no year. format reads the
        // send time as milliseconds and uses the device's default time zone.
        textTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(data.getSendTime()));
        delete.setOnClickListener(view -> {
            // The position is read at tap time, not at bind time, so it accounts for rows removed
            // since binding. The listener must be set before any tap, as the adapter does when it
            // creates the holder.
            deleteListener.onDelete(getAdapterPosition(), data.getId());
        });
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(int position, long id);
    }
}
