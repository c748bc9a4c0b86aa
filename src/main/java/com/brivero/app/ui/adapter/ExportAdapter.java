/*
 * Shows a list of experts in a RecyclerView, one row each with name, subject, title and a portrait
 * fetched with Glide, and forwards taps and long presses on a row to an optional listener as
 * adapter positions.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.QaExperts;
import com.bumptech.glide.Glide;
import com.brivero.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExportAdapter extends RecyclerView.Adapter {
    /**
     * While unset, taps do nothing and long presses return false.
     */
    private OnRecyclerViewListener onRecyclerViewListener;
    private Context context;
    private List<QaExperts> exports;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public ExportAdapter(Context context, List<QaExperts> exports) {
        this.context = context;
        this.exports = exports;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the explicit params below set full width and wrapped height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_export_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        ExportViewHolder ovh = new ExportViewHolder(v);
        return ovh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast holds for each row.
        ExportViewHolder viewHolder = (ExportViewHolder) holder;
        QaExperts export = exports.get(position);
        viewHolder.nameView.setText(export.getName());
        viewHolder.subjectView.setText(export.getSubject());
        viewHolder.titleView.setText(export.getTitle());
        // The photo path is placed as is into the name parameter of the image-delivery query.
        String url = String.format("http://edu.example/app/imagedelivery?name=%s", export.getPhotoPath());
        // The image is cropped to fill the circular view; if loading fails, the default portrait
        // is shown instead.
        Glide.with(context).load(url)
                .centerCrop()
                .error(R.mipmap.default_portrait)
                .into(viewHolder.portrait);
    }

    @Override
    public int getItemCount() {
        return exports.size();
    }

    class ExportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public LinearLayout detailItem;
        public CircleImageView portrait;
        public TextView nameView;
        public TextView subjectView;
        public TextView titleView;

        public ExportViewHolder(View itemView) {
            super(itemView);
            detailItem = (LinearLayout) itemView.findViewById(R.id.detail_item);
            // Taps are caught on the detail_item container rather than on the row view itself.
            detailItem.setOnClickListener(this);
            detailItem.setOnLongClickListener(this);
            nameView = (TextView) itemView.findViewById(R.id.export_name);
            subjectView = (TextView) itemView.findViewById(R.id.export_subject);
            titleView = (TextView) itemView.findViewById(R.id.export_title);
            portrait = (CircleImageView) itemView.findViewById(R.id.portrait);
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                // Sends the current adapter position, which is -1 while the row is being removed.
                onRecyclerViewListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                // Returning the listener's result lets it decide whether the long press is
                // consumed.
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
