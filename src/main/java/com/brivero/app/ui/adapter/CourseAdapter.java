/*
 * Binds a list of course entries into rows of an UltimateRecyclerView and reports taps and long
 * presses on a row back through an optional listener. The adapter reports one more slot than there
 * are courses. Holders built by onCreateViewHolder carry the row's views, while holders from
 * getViewHolder carry none, and onBindViewHolder relies on that difference to bind only real rows.
 * A bound row shows the name, a provider label, the type, two prices, the school and the grade. It
 * also shows a formatted distance when both the course and the application hold coordinates.
 * getItem and generateHeaderId derive a header key from the first character of a course name.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.common.messages.course.ListCourseMessage;
import com.makeramen.roundedimageview.RoundedImageView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.util.LngLatUtil;
import com.brivero.app.util.StringUtils;

import java.util.List;

public class CourseAdapter extends UltimateViewAdapter<CourseAdapter.OrderViewHolder> {
    /**
     * Optional; while unset, taps on a row do nothing and long presses return false.
     */
    private OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Used to reach the application object, which holds the device's current coordinates.
     */
    private Context context;
    /**
     * The caller's list itself is kept, so later changes to it show once the adapter is notified.
     */
    private List<ListCourseMessage.CourseListEntity> courses;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public CourseAdapter(Context context, List<ListCourseMessage.CourseListEntity> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout's root params are dropped; the params set below
        // make the row fill the width and wrap its height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        // true marks a full row holder, so its views are looked up and given click handlers.
        OrderViewHolder ovh = new OrderViewHolder(v, true);
        return ovh;
    }

    @Override
    public OrderViewHolder getViewHolder(View view) {
        // Holders made here skip the view lookups and leave courseName null, which is what
        // onBindViewHolder checks before binding.
        return new OrderViewHolder(view, false);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        // Only item holders have their views bound; the footer holder has none
        if (holder.courseName != null) {
            ListCourseMessage.CourseListEntity entity = courses.get(position);
            holder.courseName.setText(entity.getName());
            String agencyName = "";
            // The teacher stands in only when no agency name is given; for example, a null agency
            // with teacher "T" shows "(T)".
            if (entity.getAgencyName() == null && entity.getTeacher() != null) {
                agencyName = entity.getTeacher();
            } else {
                agencyName = entity.getAgencyName();
            }
            holder.agencyName.setText("(" + agencyName + ")");

            holder.courseType.setText(entity.getTypeName());
            holder.realPrice.setText("￥" + entity.getCoursePrice());
            holder.actualPrice.setText("￥" + entity.getActualPrice());
            String schoolName = "";
            if (entity.getSchoolName() != null) {
                schoolName = entity.getSchoolName();
            }
            holder.address.setText(schoolName);
            holder.nianji.setText(entity.getGradeName());
            // The device's coordinates are read from fields on the application object; unless both
            // are present, no distance is shown.
            XApplication app = (XApplication) context.getApplicationContext();
            // Cleared first so a recycled row never keeps the previous course's distance.
            holder.distance.setText("");
            if (app != null && entity.getLongtitude() != null &&
                    entity.getLatitude() != null &&
                    app.longitude != null &&
                    app.latitude != null) {
                // The course's longitude and latitude are passed first, then the device's.
                String distance = LngLatUtil.distanceFormatted(entity.getLongtitude().doubleValue(), entity.getLatitude().doubleValue(), app.longitude, app.latitude);
                // On an empty result the view stays blank, as cleared above.
                if (!StringUtils.isEmpty(distance)) {
                    holder.distance.setText(distance);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public int getItemCount() {
        // One slot beyond the courses, left for the footer row; an empty list still reports 1.
        return courses.size() + 1;
    }

    @Override
    public int getAdapterItemCount() {
        // Matches getItemCount, so the library counts the same extra slot.
        return courses.size() + 1;
    }

    @Override
    public long generateHeaderId(int i) {
        // The header id is the code of the name's first character, so a name starting with 'M'
        // gives 77; an empty name or a position past the list gives -1.
        return getItem(i).length() > 0 ? getItem(i).charAt(0) : -1;
    }

    public String getItem(int position) {
        // When a custom header view is set, positions are shifted down by one, so position 1 maps
        // to course 0.
        if (customHeaderView != null) position--;
        // Positions past the list, such as the extra slot, give an empty string.
        return position < courses.size() ? courses.get(position).getName() : "";
    }

    class OrderViewHolder extends UltimateRecyclerviewViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public RoundedImageView agencyImage;
        public TextView courseName;
        public TextView address;
        public TextView distance;
        public TextView actualPrice;
        public TextView realPrice;
        public TextView agencyName;
        public TextView nianji;
        public TextView courseType;
        private RelativeLayout detailItem;

        public OrderViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only item holders look up views and register click handlers; other holders keep
            // every view field null.
            if (isItem) {
                detailItem = (RelativeLayout) itemView.findViewById(R.id.detail_item);
                detailItem.setOnClickListener(this);
                detailItem.setOnLongClickListener(this);

                // An alpha of 200 out of 255 makes the info background partly see-through.
                itemView.findViewById(R.id.info_bg).getBackground().setAlpha(200);
                agencyImage = (RoundedImageView) itemView.findViewById(R.id.agency_img);
                agencyImage.setCornerRadius(5f);
                courseName = (TextView) itemView.findViewById(R.id.course_name);
                courseType = (TextView) itemView.findViewById(R.id.course_type);
                address = (TextView) itemView.findViewById(R.id.address);
                distance = (TextView) itemView.findViewById(R.id.distance);
                realPrice = (TextView) itemView.findViewById(R.id.real_price);
                actualPrice = (TextView) itemView.findViewById(R.id.actual_price);
                agencyName = (TextView) itemView.findViewById(R.id.agency_name);
                nianji = (TextView) itemView.findViewById(R.id.nianji);
            }
        }

        @Override
        public void onClick(View v) {
            if (onRecyclerViewListener != null) {
                // Passes the holder's current adapter position, which is -1 while the row is being
                // removed.
                onRecyclerViewListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (onRecyclerViewListener != null) {
                // The listener's result tells the view whether the long press was consumed.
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
