/*
 * Lists orders in a RecyclerView. Each row shows the first item's course details, a status label
 * and status-dependent layouts, and has a delete panel that a swipe reveals. onBindViewHolder
 * fills the row from the order and that first item, picks the text, background and visibility from
 * the status code, loads the course thumbnail through the context given to the constructor, and
 * attaches the swipe listener. Taps and long presses on the detail area, and taps in the delete
 * panel, reach an optional OnRecyclerViewListener as adapter positions; delete taps are skipped
 * when the holder has no position.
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

import com.elvovo.edu.ucenter.models.order.AgencyOrderDetail;
import com.elvovo.edu.ucenter.models.order.AgencyOrderItemDetail;
import com.daimajia.swipe.SwipeLayout;
import com.brivero.app.R;
import com.brivero.app.util.CourseTypeUtils;
import com.brivero.app.util.ImageUtils;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter {

    /**
     * The adapter keeps this list by reference, so callers must notify it after changing the list.
     */
    private List<AgencyOrderDetail> orders;
    private Context context;

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public OrderAdapter(Context context, List<AgencyOrderDetail> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the layout's root size attributes, so the row's width and height are
        // set in code.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderlist, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrderViewHolder viewHolder = (OrderViewHolder) holder;
        final AgencyOrderDetail order = orders.get(position);
        // Only the first item is shown, so each order needs at least one item, and that item is
        // cast to AgencyOrderItemDetail, so an item of another type fails here.
        final AgencyOrderItemDetail itemDetail = (AgencyOrderItemDetail) order.getItems().get(0);

        viewHolder.address.setText(itemDetail.getCourse().getSchoolAdress());
        viewHolder.agencyName.setText(itemDetail.getCourse().getAgencyName());
        // coursePrice comes from the order item and courseRealPrice from the course itself; both
        // have the yuan sign prefixed.
        viewHolder.coursePrice.setText("￥" + itemDetail.getPrice());
        viewHolder.courseRealPrice.setText("￥" + itemDetail.getCourse().getCoursePrice());
        viewHolder.courseName.setText(itemDetail.getCourse().getName());
        // Shows the text CourseTypeUtils returns for the course's type code.
        viewHolder.courseType.setText(CourseTypeUtils.getCourseType(itemDetail.getCourse().getType()));

        // Codes 0 to 3 each get their own label. Code 1 is the only one that uses the paid
        // background, shows payedLy and hides unpayedLy. Every other code, unknown ones included,
        // hides payedLy with GONE, which frees its space, and pay_order with INVISIBLE, which
        // keeps its space.
        switch (order.getStatus()) {
            case 0:
                viewHolder.payStatus.setText("待支付");
                viewHolder.payStatus.setBackgroundResource(R.mipmap.pay_status_bg);
                viewHolder.payedLy.setVisibility(View.GONE);
                viewHolder.pay_order.setVisibility(View.INVISIBLE);
                break;
            case 1:
                viewHolder.payStatus.setText("已支付");
                viewHolder.payStatus.setBackgroundResource(R.mipmap.pay_status_paid_bg);
                viewHolder.payedLy.setVisibility(View.VISIBLE);
                viewHolder.unpayedLy.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.payStatus.setText("已删除");
                viewHolder.payStatus.setBackgroundResource(R.mipmap.pay_status_bg);
                viewHolder.payedLy.setVisibility(View.GONE);
                viewHolder.pay_order.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewHolder.payStatus.setText("已过期");
                viewHolder.payStatus.setBackgroundResource(R.mipmap.pay_status_bg);
                viewHolder.payedLy.setVisibility(View.GONE);
                viewHolder.pay_order.setVisibility(View.INVISIBLE);
                break;
            default:
                viewHolder.payStatus.setText("未知");
                viewHolder.payStatus.setBackgroundResource(R.mipmap.pay_status_bg);
                viewHolder.payedLy.setVisibility(View.GONE);
                viewHolder.pay_order.setVisibility(View.INVISIBLE);
                break;

        }

        // The thumbnail name is inserted into the query as given; course_def_img is passed as
        // loadImage's resource argument.
        final String imgUrl = String.format("http://images.service.example/media/imagedelivery?name=%s",
                itemDetail.getCourse().getThumbnail());
        ImageUtils.loadImage(context,viewHolder.agencyImage,imgUrl,R.mipmap.course_def_img);

        // A swipe listener is added on every bind, and SwipeLayout keeps all that were added. The
        // delete callback reports the current adapter position.
        viewHolder.root.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                LinearLayout bottomWrap = (LinearLayout) layout.findViewById(R.id.bottom_wrapper);
                LinearLayout deleteItem = (LinearLayout) layout.findViewById(R.id.delete_item);
                ImageView deleteImage = (ImageView) layout.findViewById(R.id.delete_image);
                TextView deleteText = (TextView) layout.findViewById(R.id.delete_text);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time and compared with NO_POSITION, which
                        // getAdapterPosition returns when the holder's item has been removed or
                        // its position is not yet computed, so such a tap reports no delete.
                        int adapterPosition = viewHolder.getAdapterPosition();
                        if (onRecyclerViewListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                            onRecyclerViewListener.onDelete(adapterPosition);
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
    public int getItemCount() {
        return orders.size();
    }

    /**
     * This holder adds no swipe listener, because onBindViewHolder does that; it registers itself
     * only on detailItem.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private LinearLayout detailItem;
        public TextView agencyName;
        public TextView payStatus;
        public TextView courseName;
        public TextView courseType;
        public TextView address;
        public TextView distance;
        private TextView coursePrice;
        private TextView courseRealPrice;
        public ImageView agencyImage;
        public SwipeLayout root;

        RelativeLayout payedLy;
        RelativeLayout unpayedLy;
        TextView cancle_order;
        TextView pay_order;

        public OrderViewHolder(View itemView) {
            super(itemView);
            detailItem = (LinearLayout) itemView.findViewById(R.id.detail_item);
            detailItem.setOnClickListener(this);
            detailItem.setOnLongClickListener(this);
            agencyName = (TextView) itemView.findViewById(R.id.agency_name);
            payStatus = (TextView) itemView.findViewById(R.id.pay_status);
            courseName = (TextView) itemView.findViewById(R.id.course_name);
            courseType = (TextView) itemView.findViewById(R.id.course_type);
            address = (TextView) itemView.findViewById(R.id.address);
            distance = (TextView) itemView.findViewById(R.id.distance);
            coursePrice = (TextView) itemView.findViewById(R.id.course_price);
            courseRealPrice = (TextView) itemView.findViewById(R.id.course_real_price);
            agencyImage = (ImageView) itemView.findViewById(R.id.agency_image);
            root = (SwipeLayout) itemView.findViewById(R.id.root);

            // payedLy, unpayedLy and pay_order are shown or hidden by the status switch in
            // onBindViewHolder.
            payedLy = (RelativeLayout) itemView.findViewById(R.id.payed_layout);
            unpayedLy = (RelativeLayout) itemView.findViewById(R.id.unpayed_layout);
            cancle_order = (TextView) itemView.findViewById(R.id.cancel_tv);
            pay_order = (TextView) itemView.findViewById(R.id.pay_tv);
        }

        @Override
        public void onClick(View v) {
            // detailItem is the only view using this listener, so no id check is made.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // False with no listener, so the long press is not consumed; otherwise the listener's
            // answer decides.
            return onRecyclerViewListener != null && onRecyclerViewListener
                    .onItemLongClick(getAdapterPosition());
        }
    }

    /**
     * onDelete and the click callbacks receive the current adapter position.
     */
    public interface OnRecyclerViewListener {

        void onDelete(int position);

        void onItemClick(int position);

        /**
         * The returned value tells OrderViewHolder whether to consume the long press.
         */
        boolean onItemLongClick(int position);
    }
}
