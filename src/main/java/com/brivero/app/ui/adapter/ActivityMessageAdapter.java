/*
 * Binds a list of Activities to RecyclerView rows that show each activity's title and start time.
 * Row taps and long presses are forwarded to an optional OnRecyclerViewListener. Each
 * MessageViewHolder registers itself on the row root and reads the adapter's listener field only
 * when a click happens, so the listener can be set before or after rows are created.
 */
package com.brivero.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.Activities;
import com.brivero.app.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class ActivityMessageAdapter extends RecyclerView.Adapter {

    private List<Activities> activities;

    public ActivityMessageAdapter(List<Activities> activities) {
        this.activities = activities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout's own root params are not applied.
        // The explicit MATCH_PARENT width and WRAP_CONTENT height below take their place.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_message_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        RecyclerView.ViewHolder holder = new MessageViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        Activities ac = activities.get(position);
        viewHolder.title.setText(ac.getTitle());
        // A new formatter is created on each bind. It shows the start date as year-month-day
        // followed by 24-hour hours:minutes.
        viewHolder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(ac.getActivityStartDate()));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference and its size is read on each call, so a caller that
        // changes the list must notify the adapter.
        return activities.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        private LinearLayout root;
        public ImageView image;
        public TextView title;
        public TextView enrollCount;
        public TextView time;

        public MessageViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            root.setOnClickListener(this);
            root.setOnLongClickListener(this);
            image = (ImageView) itemView.findViewById(R.id.activity_img);
            title = (TextView) itemView.findViewById(R.id.title);
            enrollCount = (TextView) itemView.findViewById(R.id.enroll_count);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the item is
                // being removed, and that value is passed on unchanged.
                onRecyclerViewListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false when no listener is set, so the long press is not consumed.
            return onRecyclerViewListener != null
                    && onRecyclerViewListener.onItemLongClick(getAdapterPosition());
        }
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
