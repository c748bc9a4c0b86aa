/*
 * Shows one pushed message in a list row: sender avatar, name, send time, text, an optional photo
 * and a delete action. The constructor inflates the item_msg layout and binds the views. setData
 * then fills them for each PushMessage as rows are recycled. Deletes go to a listener that the
 * owning code must set with setOnDeleteListener before a row can be tapped.
 */
package com.brivero.app.dynamicstate_old.module.message;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.domain.entity.PushMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

public class DynamicMsgViewHolder extends BaseViewHolder<PushMessage> {

    @BindView(R.id.avatar) CircleImageView    avatar;
    @BindView(R.id.name) TextView             name;
    @BindView(R.id.photo) ImageView           photo;
    @BindView(R.id.content) TextView          content;
    @BindView(R.id.time) TextView             time;
    @BindView(R.id.tv_delete) TextView        delete;
    OnDeleteListener                          deleteListener;

    public DynamicMsgViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_msg);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each view is set on every call, including the empty cases, because the holder is reused for
     * different messages.
     */
    @Override public void setData(final PushMessage data) {
        // A missing or empty head URL falls back to a local default image. A present one is passed
        // through ImageModel.getXueDouImage before loading.
        if (TextUtils.isEmpty(data.getSenderHeadurl())) {
            Glide.with(getContext()).load(R.drawable.default_head_img).into(avatar);
        } else {
            Glide.with(getContext()).load(ImageModel.getXueDouImage(data.getSenderHeadurl())).into(avatar);
        }
        name.setText(data.getSenderName());
        // The send time is shown as month-day hour:minute with no year. For example, 5 March at
        // 14:07 shows as 03-05 14:07.
        time.setText(new SimpleDateFormat("MM-dd HH:mm").format(data.getSendTime()));
        content.setText(data.getContent());
        // The photo is loaded when a path is present; otherwise any earlier request is replaced and
        // the view is cleared, so a recycled row does not keep the previous message's photo.
        if (! TextUtils.isEmpty(data.getDynamicImgPath())) {
            Glide.with(getContext()).load(data.getDynamicImgPath()).into(photo);
        } else {
            Glide.with(getContext()).load((String) null).into(photo);
            photo.setImageDrawable(null);
        }
        // The position is read when the click happens, not when the data is bound, so it reflects
        // any later moves of the row. The message id goes along with it.
        delete.setOnClickListener(v -> {
            deleteListener.onDelete(getAdapterPosition(), data.getId());
        });
    }

    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Receives the row's current adapter position and the message id of the row that was tapped.
     */
    public interface OnDeleteListener {
        void onDelete(int position, long id);
    }
}
