/*
 * Lists locally stored messages in a RecyclerView. Each row shows the sender agency, or the app
 * name when there is none, along with the title, a formatted creation time and the message body
 * reduced from HTML to plain text. Taps and long presses on a row reach an optional listener as
 * adapter positions.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.model.LocalMessage;
import com.brivero.app.util.MessageUtils;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * While unset, taps do nothing and long presses return false.
     */
    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Needed for the app-name fallback and for formatting the time.
     */
    private Context context;
    private List<LocalMessage> messages;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public MessageAdapter(Context ctx, List<LocalMessage> messages) {
        this.context = ctx;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the params below restore full width and wrapped height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        MessageViewHolder ovh = new MessageViewHolder(v);
        return ovh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter creates one holder type only, so the cast matches every row.
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        LocalMessage msg = messages.get(position);
        if (msg.getAgencyName() != null) {
            viewHolder.agency.setText(msg.getAgencyName());
        } else {
            // A message with no agency is labelled with the app's own name.
            viewHolder.agency.setText(context.getString(R.string.app_name));
        }
        String time = MessageUtils.formatTimeStampString(context, msg.getCreateTime());
        // HTML content is reduced to plain trimmed text; with null content the view is cleared.
        if (msg.getContent() != null) {
            // fromHtml drops the markup, and trim removes leading and trailing whitespace, such as
            // the line breaks left by block tags.
            viewHolder.message.setText(Html.fromHtml(msg.getContent()).toString().trim());
        } else {
            viewHolder.message.setText("");
        }
        viewHolder.time.setText(time);
        viewHolder.title.setText(msg.getTitle());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView image;
        public TextView agency;
        public TextView message;
        public TextView title;
        public TextView time;
        private LinearLayout root;

        public MessageViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.detail_item);
            // Clicks are caught on the detail_item container.
            root.setOnClickListener(this);
            root.setOnLongClickListener(this);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            agency = (TextView) itemView.findViewById(R.id.agency_name);
            message = (TextView) itemView.findViewById(R.id.message);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                // Current adapter position, which is -1 while the row is being removed.
                onRecyclerViewListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                // The listener's result decides whether the long press is consumed; with no
                // listener it is not.
                return onRecyclerViewListener.onItemLongClick(getAdapterPosition());
            }
            return false;
        }
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
