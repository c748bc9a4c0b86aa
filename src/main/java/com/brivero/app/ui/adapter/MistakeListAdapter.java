/*
 * Feeds a ListView of wrong-answer entries, each row showing a title, a remark, a formatted
 * creation time and an image loaded by URL. Each row sits in a SwipeLayout whose revealed delete
 * area reports the row's position. Rows are recycled through a holder stored in the view tag. On
 * every getView call, the click handler is set anew and a swipe listener is added, both capturing
 * the position being bound. Taps and deletes go to an optional ItemListener.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.wor.WrongTopicWithInfo;
import com.daimajia.swipe.SwipeLayout;
import com.brivero.app.R;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.MessageUtils;

import java.util.List;

public class MistakeListAdapter extends ArrayAdapter<WrongTopicWithInfo> {
    private Context context;
    /**
     * The same list passed to the ArrayAdapter superclass, so getView reads from the list the
     * superclass counts.
     */
    private List<WrongTopicWithInfo> mistakes;
    /**
     * While unset, neither taps nor delete clicks do anything.
     */
    private ItemListener itemListener;

    public MistakeListAdapter(Context context, int textViewResourceId, List<WrongTopicWithInfo> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.mistakes = objects;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is built only when no recycled view is offered; its looked-up views are
            // kept in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_class_mistake, null);
            viewHolder = new ViewHolder();
            viewHolder.root = (SwipeLayout) convertView.findViewById(R.id.root);
            viewHolder.detailItem = (LinearLayout) convertView.findViewById(R.id.detail_item);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder saved in its tag, skipping the lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WrongTopicWithInfo wtf = mistakes.get(position);
        String time = MessageUtils.formatTimeStampString(context, wtf.getCreateDate());
        viewHolder.title.setText(wtf.getTitle());
        viewHolder.comment.setText(wtf.getRemark());
        viewHolder.time.setText(time);
        // The image name is placed as is into the name parameter of the image-delivery query.
        String imageUrl = String.format("http://edu.example/app/imagedelivery?name=%s", wtf.getWrongImageUrl());
        // course_def_img is the fallback image handed to the loader.
        ImageUtils.loadImage(getContext(), viewHolder.image, imageUrl, R.mipmap.course_def_img);
        // Replaced on every bind, so a recycled row reports its current position rather than the
        // one it was first built for.
        viewHolder.detailItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onClick(position);
                }
            }
        });
        // Only onOpen does any work; the other callbacks are empty.
        viewHolder.root.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // The delete views are looked up from the swiped layout each time it opens.
                LinearLayout bottomWrapper = (LinearLayout) layout.findViewById(R.id.bottom_wrapper);
                LinearLayout deleteItem = (LinearLayout) layout.findViewById(R.id.delete_item);
                ImageView deleteImage = (ImageView) layout.findViewById(R.id.delete_image);
                TextView deleteText = (TextView) layout.findViewById(R.id.delete_text);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            // Reports the position that was bound when this swipe listener was
                            // added.
                            itemListener.onDelete(position);
                        }
                    }
                };
                // All four delete views share one handler, so a tap anywhere in the revealed area
                // reports a delete.
                bottomWrapper.setOnClickListener(onClickListener);
                deleteItem.setOnClickListener(onClickListener);
                deleteImage.setOnClickListener(onClickListener);
                deleteText.setOnClickListener(onClickListener);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });
        return convertView;
    }

    public interface ItemListener {
        void onClick(int position);

        void onDelete(int position);
    }

    class ViewHolder {
        public TextView title;
        public TextView comment;
        public TextView time;
        public SwipeLayout root;
        public ImageView image;
        private LinearLayout detailItem;
        private LinearLayout deleteItem;
    }
}
