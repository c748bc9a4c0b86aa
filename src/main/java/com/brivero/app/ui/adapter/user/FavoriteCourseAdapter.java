/*
 * Lists favorited courses in a RecyclerView as swipeable rows showing the name, agency, type, two
 * prices, school address and a thumbnail, plus the distance from the application's stored position
 * when both locations are known. Binding reads the course info of each entry and builds the
 * thumbnail URL from its name. The context given to the constructor is used for image loading and
 * to reach the application object that holds the current coordinates. Taps, long presses and taps
 * on the swipe-revealed delete panel go to one optional OnRecyclerViewListener as the holder's
 * adapter position.
 */
package com.brivero.app.ui.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.newui.bean.FavoriteListMessageLS;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.LngLatUtil;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.StringUtils;

import java.util.List;

public class FavoriteCourseAdapter extends RecyclerView.Adapter {

    private static final String TAG = LogUtils.makeLogTag(FavoriteCourseAdapter.class);

    private List<FavoriteListMessageLS.FavoriteListEntity> favorites;

    private OnRecyclerViewListener onRecyclerViewListener;

    /**
     * Its application context is cast to XApplication on every bind, so it must belong to that
     * application.
     */
    private Context context;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public FavoriteCourseAdapter(Context context, List<FavoriteListMessageLS.FavoriteListEntity> favorites) {
        this.context = context;
        this.favorites = favorites;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout's root size attributes, so the full-width, wrap-height
        // params are set in code.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_course_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getCourseWithOtherInfo() is used without a null check, so each favorite must carry
        // course info.
        FavoriteListMessageLS.FavoriteListEntity.CourseWithOtherInfoEntity course = favorites.get(position).getCourseWithOtherInfo();
        viewHolder.courseName.setText(course.getName());
        // The agency name is wrapped in parentheses; an agency named Alpha shows as (Alpha).
        viewHolder.agencyName.setText("("+course.getAgencyName()+")");
        viewHolder.courseType.setText(course.getTypeName());
        // Both prices are prefixed with the yuan sign by string concatenation, so a price of 99
        // shows as ￥99 and a null price as ￥null.
        viewHolder.realPrice.setText("￥" + course.getCoursePrice());
        viewHolder.actualPrice.setText("￥" + course.getActualPrice());
        viewHolder.address.setText(course.getSchoolAdress());
        // The thumbnail name is inserted into the image service query as given, and loadImage
        // receives def_course_ico as its resource argument.
        String url = String.format("http://images.service.example/media/imagedelivery?name=%s", course.getThumbnail());
        ImageUtils.loadImage(context, viewHolder.agencyImage, url, R.mipmap.def_course_ico);

        // Distance is set only when both the course's and the application's coordinates are
        // present. Otherwise the distance view is left empty.
        viewHolder.distance.setText("");
        // The distance view is cleared first because holders are recycled and would otherwise keep
        // the previous row's text. All four coordinates are null-checked before doubleValue is
        // called and before the application fields are passed, so no null reaches the distance
        // call.
        XApplication application = (XApplication) context.getApplicationContext();
        if (application != null && course.getLongtitude() != null && course.getLatitude() != null &&
                application.longitude != null && application.latitude != null) {
            // The arguments are the course's longitude and latitude, then the application's
            // longitude and latitude.
            String distance = LngLatUtil.distanceFormatted(course.getLongtitude().doubleValue(),
                    course.getLatitude().doubleValue(), application.longitude, application.latitude);
            // An empty formatted distance also leaves the view empty.
            if (!StringUtils.isEmpty(distance)) {
                viewHolder.distance.setText(distance);
            }
        }
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * Views, the click listeners on detailItem and the swipe listener are set up once per holder,
     * not on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        private RelativeLayout detailItem;
        private LinearLayout deleteItem;
        public TextView agencyName;
        public TextView courseName;
        public TextView courseType;
        public TextView address;
        public TextView distance;
        public TextView realPrice;
        public TextView actualPrice;
        public ImageView agencyImage;
        public SwipeLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            detailItem = (RelativeLayout) itemView.findViewById(R.id.detail_item);
            deleteItem = (LinearLayout) itemView.findViewById(R.id.delete_item);

            detailItem.setOnClickListener(this);
            detailItem.setOnLongClickListener(this);

            agencyImage = (ImageView) itemView.findViewById(R.id.agency_img);
            courseName = (TextView) itemView.findViewById(R.id.course_name);
            courseType = (TextView) itemView.findViewById(R.id.course_type);
            address = (TextView) itemView.findViewById(R.id.address);
            distance = (TextView) itemView.findViewById(R.id.distance);
            realPrice = (TextView) itemView.findViewById(R.id.real_price);
            actualPrice = (TextView) itemView.findViewById(R.id.actual_price);
            agencyName = (TextView) itemView.findViewById(R.id.agency_name);
            root = (SwipeLayout) itemView.findViewById(R.id.root);
            root.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                    // These are looked up on each open. Setting one listener on the wrapper and
                    // its three children makes any tap in the revealed panel report a delete for
                    // the position current at tap time.
                    LinearLayout bottomWrap = (LinearLayout) layout.findViewById(R.id.bottom_wrapper);
                    LinearLayout deleteItem = (LinearLayout) layout.findViewById(R.id.delete_item);
                    ImageView deleteImage = (ImageView) layout.findViewById(R.id.delete_image);
                    TextView deleteText = (TextView) layout.findViewById(R.id.delete_text);

                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onRecyclerViewListener != null) {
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
                // detailItem is the only view using this listener, so its clicks match this id.
                if (v.getId() == R.id.detail_item) {
                    onRecyclerViewListener.onItemClick(getAdapterPosition());
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // False with no listener, so the long press is not consumed; otherwise the listener
            // decides.
            return onRecyclerViewListener != null && onRecyclerViewListener
                    .onItemLongClick(getAdapterPosition());
        }
    }

    /**
     * Positions index the favorites list; onItemLongClick's result says whether the long press was
     * handled.
     */
    public interface OnRecyclerViewListener {

        void onDelete(int position);

        void onItemClick(int position);

        boolean onItemLongClick(int position);
    }
}
