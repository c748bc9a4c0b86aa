/*
 * Shows favorited activities in a RecyclerView, one swipeable row per entry, with the title,
 * address and registration due date of the activity each entry wraps. The adapter keeps the list
 * it was given rather than a copy, so the caller must notify the adapter after changing it. Each
 * ViewHolder reports taps and long presses on its detail area, and taps on the delete panel a
 * swipe reveals, to one optional OnRecyclerViewListener as the holder's adapter position; with no
 * listener set, those gestures do nothing.
 */
package com.brivero.app.ui.adapter.user;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.Activities;
import com.elvovo.edu.ucenter.models.user.UserFavoriteItemsWithOther;
import com.daimajia.swipe.SwipeLayout;
import com.brivero.app.R;
import com.brivero.app.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class FavoriteActivityAdapter extends RecyclerView.Adapter {

    private static final String TAG = LogUtils.makeLogTag(FavoriteActivityAdapter.class);

    /**
     * getItemCount and onBindViewHolder read this list directly, so it must not be null.
     */
    private List<UserFavoriteItemsWithOther> favorites;

    /**
     * Holders read this field when a gesture happens, not when they are built, so it can be set or
     * replaced at any time; every callback path checks it for null first.
     */
    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public FavoriteActivityAdapter(List<UserFavoriteItemsWithOther> favorites) {
        this.favorites = favorites;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root size attributes, so width
        // MATCH_PARENT and height WRAP_CONTENT are set in code to make each row span the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_activity_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getActivities() is used without a null check, so each favorite must wrap an activity.
        Activities activity = favorites.get(position).getActivities();

        viewHolder.title.setText(activity.getTitle());
        viewHolder.address.setText(activity.getActivityAddress());
        // A new formatter is built on each bind and uses the default locale and time zone; the
        // pattern gives a four-digit year, month and day, then 24-hour hours and minutes.
        viewHolder.time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(activity.getRegisterDueDate()));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * Views and listeners are set up once per holder here, so the swipe listener is added only
     * once, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        private LinearLayout detailItem;
        public SwipeLayout root;
        public ImageView image;
        public TextView title;
        public TextView desc;
        public TextView time;
        public TextView address;

        public ViewHolder(View itemView) {
            super(itemView);
            detailItem = (LinearLayout) itemView.findViewById(R.id.detail_item);
            root = (SwipeLayout) itemView.findViewById(R.id.root);
            detailItem.setOnClickListener(this);
            detailItem.setOnLongClickListener(this);
            image = (ImageView) itemView.findViewById(R.id.activity_img);
            title = (TextView) itemView.findViewById(R.id.title);
            desc = (TextView) itemView.findViewById(R.id.desc);
            time = (TextView) itemView.findViewById(R.id.time);
            address = (TextView) itemView.findViewById(R.id.address);
            root.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                    // The delete panel's views are looked up each time the row finishes opening,
                    // and one listener is set on the wrapper and its three children, so a tap on
                    // any of them reports a delete.
                    LinearLayout bottomWrap = (LinearLayout) layout.findViewById(R.id.bottom_wrapper);
                    LinearLayout deleteItem = (LinearLayout) layout.findViewById(R.id.delete_item);
                    ImageView deleteImage = (ImageView) layout.findViewById(R.id.delete_image);
                    TextView deleteText = (TextView) layout.findViewById(R.id.delete_text);
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onRecyclerViewListener != null) {
                                // The position is read at tap time, so the delete targets the
                                // row's current position even after items have moved.
                                onRecyclerViewListener.onDelete(getAdapterPosition());
                            }
                        }
                    };
                    bottomWrap.setOnClickListener(onClickListener);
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
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                // Only detailItem is registered with this listener, so the clicks it receives
                // match this id.
                if (v.getId() == R.id.detail_item) {
                    onRecyclerViewListener.onItemClick(getAdapterPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns false when no listener is set, so the long press is not consumed; otherwise
            // the listener's answer decides.
            return onRecyclerViewListener != null && onRecyclerViewListener
                    .onItemLongClick(getAdapterPosition());
        }
    }

    /**
     * Positions index the favorites list; onItemLongClick returns whether the long press was
     * handled.
     */
    public interface OnRecyclerViewListener {

        void onDelete(int position);

        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
