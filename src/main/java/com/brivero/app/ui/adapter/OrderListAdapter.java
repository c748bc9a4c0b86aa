/*
 * Backs an expandable list of agency orders in which each order's items are its children and the
 * group rows are shifted by one. The group at position p draws the footer of order p-1 (course
 * count, total, and cancel and pay actions when unpaid) above the header of order p (agency or
 * teacher name plus status). One extra group past the last order carries only the final footer.
 * Taps on cancel, pay, seat, course card and course rows either call the DataUpdateListener given
 * to setDataUpdateListener or start another activity with ids taken from the tapped order or item.
 */
package com.brivero.app.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovo.edu.ucenter.common.messages.Sites;
import com.elvovo.edu.ucenter.models.course.CourseWithOtherInfo;
import com.elvovo.edu.ucenter.models.order.AgencyOrderDetail;
import com.elvovo.edu.ucenter.models.order.AgencyOrderItemDetail;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.model.Student;
import com.brivero.app.ui.OrderDetailActivity;
import com.brivero.app.ui.SiteCardActivity;
import com.brivero.app.ui.SitesActivity;
import com.brivero.app.ui.user.DataUpdateListener;
import com.brivero.app.util.ImageUtils;

import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends BaseExpandableListAdapter {
    private List<AgencyOrderDetail> data;
    private Context context;
    XApplication Myapp;

    private DataUpdateListener dataUpdateListener;

    public OrderListAdapter(Context context, List<AgencyOrderDetail> data) {
        this.context = context;
        this.data = data;
        // The application object is cast once here and used later for toasts.
        Myapp = (XApplication) context.getApplicationContext();
    }

    public void setDataUpdateListener(DataUpdateListener dataUpdateListener) {
        this.dataUpdateListener = dataUpdateListener;
    }

    @Override
    public int getGroupCount() {
        // One more group than there are orders, for the trailing footer; e.g. 3 orders give 4
        // groups, and group 3 shows only the footer of order 2.
        return data == null ? 0 : data.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // The trailing group has no order behind it, so it reports no children and getChildView is
        // not asked to draw any.
        return groupPosition < data.size() ? data.get(groupPosition).getItems().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // Null for the trailing footer-only group.
        return groupPosition < data.size() ? data.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return groupPosition < data.size() ? data.get(groupPosition).getItems().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within their group, since they are the child position itself.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //显示父选项
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View v, ViewGroup parent) {
        // Standard holder pattern: views are looked up once on inflate and then reused through the
        // tag on recycled rows.
        final GroupHolder holder;
        if (v == null) {
            holder = new GroupHolder();
            v = View.inflate(context, R.layout.orderlist_group_item, null);
            holder.coursecount_last = (TextView) v.findViewById(R.id.course_count_tv);
            holder.reduce_price = (TextView) v.findViewById(R.id.idscount_tv);
            holder.totalprice_last = (TextView) v.findViewById(R.id.total_price_tv);
            holder.lastlayout = (LinearLayout) v.findViewById(R.id.last_groupend_ly);
            holder.cancle_last = (TextView) v.findViewById(R.id.cancel_tv);
            holder.pay_last = (TextView) v.findViewById(R.id.pay_tv);
            holder.unpaylayout_last = (RelativeLayout) v.findViewById(R.id.unpayed_layout);
            holder.school_ico = (ImageView) v.findViewById(R.id.school_img);
            holder.school_name = (TextView) v.findViewById(R.id.name);
            holder.order_status = (TextView) v.findViewById(R.id.order_state);
            holder.courrentgroup = (RelativeLayout) v.findViewById(R.id.courrent_order_layout);

            v.setTag(holder);
        } else {
            holder = (GroupHolder) v.getTag();
        }
        // Group 0 has no previous order, so its footer is hidden.
        if (groupPosition == 0) {
            ///最后一个结束条目布局
            holder.lastlayout.setVisibility(View.GONE);
            ///设置当前坐第一个条目visible
            holder.courrentgroup.setVisibility(View.VISIBLE);
        } else {
            // Footer content belongs to the previous order; e.g. group 2 shows the course count
            // and total of order 1.
            final AgencyOrderDetail lastorder = (AgencyOrderDetail) data.get(groupPosition - 1);
            ///最后一个结束条目布局
            holder.lastlayout.setVisibility(View.VISIBLE);
            //结束条目数据
            if (data.get(groupPosition - 1).getStatus() == 0) {
                //未支付
                holder.unpaylayout_last.setVisibility(View.VISIBLE);
                // Listeners are reassigned on every bind so a recycled row acts on its current
                // order, which the closure captures as lastorder.
                holder.cancle_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.create();
                        View msgView = LayoutInflater.from(context).inflate(R.layout.layout_dingdan, null);
                        builder.setView(msgView);
                        // show() returns the dialog so both buttons can dismiss it.
                        final AlertDialog finalDialog = builder.show();
                        //获取界面元素
                        Button bt_ok = (Button) msgView.findViewById(R.id.bt_ok);
                        Button bt_no = (Button) msgView.findViewById(R.id.bt_no);
                        //设置监听点击事件
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finalDialog.dismiss();
                                // The listener is called without a null check, so
                                // setDataUpdateListener must run before the user can confirm a
                                // cancel or tap pay.
                                dataUpdateListener.onDelete(lastorder);
                            }
                        });
                        bt_no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finalDialog.dismiss();
                            }
                        });
                    }
                });
                holder.pay_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击完成支付
                        Myapp.makeToast("支付订单");
                        dataUpdateListener.onPay(lastorder);
                    }
                });

            } else {

                // Visibility is reset for orders that are not unpaid because the row may be
                // recycled from an unpaid one.
                holder.unpaylayout_last.setVisibility(View.GONE);
            }
            //课程数
            holder.coursecount_last.setText("共" + lastorder.getItems().size() + "门课程");
            //合计总价
            holder.totalprice_last.setText("¥" + String.format(Locale.US, "%.2f", lastorder.getTotalPrice()));

        }
        // The trailing group has no order of its own, so only its footer is shown.
        if (groupPosition >= data.size()) {
            holder.courrentgroup.setVisibility(View.GONE);
        } else {
            holder.courrentgroup.setVisibility(View.VISIBLE);
            AgencyOrderDetail order = data.get(groupPosition);
            // The header is built from the course of the first item only; an order with no items
            // or no course leaves the name and status views as they were.
            if (order.getItems() != null && order.getItems().size() > 0) {
                CourseWithOtherInfo course = ((AgencyOrderItemDetail) order.getItems().get(0)).getCourse();
                if (course != null) {
                    // The literal text null counts as missing, so an agency name of "null" falls
                    // back to the teacher's name, giving e.g. Teacher(School).
                    if (course.getAgencyName() != null && !"null".equals(course.getAgencyName())) {
                        holder.school_name.setText(course.getAgencyName() + "(" + course.getSchoolName() + ")");
                    } else {
                        holder.school_name.setText(course.getTeacher() + "(" + course.getSchoolName() + ")");
                    }
                    // Status codes 0 to 3 map to unpaid, paid, deleted and expired; status 0 is
                    // also what shows the cancel and pay actions in the next group's footer.
                    if (order.getStatus() == 0) {
                        holder.order_status.setText("待付款");
                    } else if (order.getStatus() == 1) {
                        holder.order_status.setText("已支付");
                    } else if (order.getStatus() == 2) {
                        holder.order_status.setText("已删除");
                    } else if (order.getStatus() == 3) {
                        holder.order_status.setText("已过期");
                    } else {
                        holder.order_status.setText("未知");
                    }
                }
            }
        }
        return v;
    }

    //通过父选项，子选项position拿到对应订单信息
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View v, ViewGroup parent) {
        // The trailing group has no items to draw.
        if (groupPosition >= data.size()) {
            return null;
        } else {
            final ChildHolder holder;
            // Set when the item is in an abnormal withdrawal state, which stops the seat picker
            // from being wired below.
            boolean course_wrong_state = false;
            if (v == null) {
                holder = new ChildHolder();
                v = View.inflate(context, R.layout.orderlist_child_item, null);
                holder.course_ico = (ImageView) v.findViewById(R.id.cource_img);
                holder.course_name = (TextView) v.findViewById(R.id.courceName_tv);
                holder.actul_price = (TextView) v.findViewById(R.id.actual_price_tv);
                holder.price = (TextView) v.findViewById(R.id.price_tv);
                holder.course_type = (TextView) v.findViewById(R.id.courceType_tv);
                holder.student_name = (TextView) v.findViewById(R.id.studentName_tv);
                holder.course_card = (TextView) v.findViewById(R.id.class_card_tv);
                holder.select_sit = (TextView) v.findViewById(R.id.select_sit_tv);
                holder.paylayout = (RelativeLayout) v.findViewById(R.id.payed_layout);
                holder.courselayout = (RelativeLayout) v.findViewById(R.id.course_layout);
                v.setTag(holder);
            } else {
                holder = (ChildHolder) v.getTag();
            }

            // Final so the click listeners below capture this exact item.
            final AgencyOrderItemDetail item = (AgencyOrderItemDetail) data.get(groupPosition).getItems().get(childPosition);
            CourseWithOtherInfo course = item.getCourse();
            if (item != null && course != null) {
                Student student = item.getStudent();
                //课程
                holder.course_name.setText(course.getName());
                // Formatted like the footer total, always with two decimals.
                holder.actul_price.setText("¥" + String.format(Locale.US, "%.2f", course.getActualPrice()));
                // Locale.US keeps a dot as the decimal separator whatever the device locale, e.g.
                // 12.5 becomes ¥12.50.
                holder.price.setText("¥" + String.format(Locale.US, "%.2f", course.getCoursePrice()));
                // The list price is struck through so it reads as the price before discount next
                // to the actual price.
                holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //图标
                String imageUrl = String.format("http://images.example/app/imagedelivery?name=%s", course.getThumbnail());
                // The thumbnail name is substituted into a fixed image endpoint, with the default
                // course icon passed as the fallback resource.
                ImageUtils.loadImage(context, holder.course_ico, imageUrl, R.mipmap.def_course_ico);
                //课程类型
                if (course.getType() == 1) {
                    holder.course_type.setText("一对一");
                } else if (course.getType() == 2) {
                    holder.course_type.setText("辅导班");
                }
                //上课人
                if (student != null) {
                    // getString blanks both a real null and the text null.
                    holder.student_name.setText(getString(student.getName()));
                }
                //支付过的显示其他选项
                if (data.get(groupPosition).getStatus() == 1) {
                    //上课人，课卡，选座等layout可见
                    holder.paylayout.setVisibility(View.VISIBLE);
                    // The card is made visible again here because an abnormal item hides it and
                    // the row may be reused for a normal one.
                    holder.course_card.setVisibility(View.VISIBLE);
                    //选座
                    Sites s = item.getRoomSite();
                    if (s != null) {
                        // Seat indices are zero-based and shown one-based as column-row; e.g.
                        // column 0, row 4 reads 1-5.
                        holder.select_sit.setText((s.getSitecolumn() + 1) + "-" + (s.getSiterow() + 1));
                    } else {
                        holder.select_sit.setText("请选座");
                    }
                    //判断是否为异常状态退课：1、部分退款；2、全额退款；3、部分转期；4、全部转期
                    if (item.getChooseSiteNo() != null && item.getChooseSiteNo() == 1) {
                        course_wrong_state = true;
                        int statu = item.getStatus();
                        String sit = "";
                        if (1 == statu) {
                            //部分退款
                            sit = "部分退费";
                        } else if (2 == statu) {
                            //全额退款
                            sit = "全部退费";
                        } else if (3 == statu) {
                            //部分转期
                            sit = "部分转期";
                        } else if (4 == statu) {
                            //全部转期
                            sit = "全部转期";
                        } else {
                            sit = "未知";
                        }
                        holder.select_sit.setText(sit);
                        // Such items get an unclickable seat label and no course card.
                        holder.select_sit.setClickable(false);
                        holder.course_card.setVisibility(View.GONE);

                    }
                    //课卡
                    holder.course_card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SiteCardActivity.class);

                            // The item id is passed in its own type here, while the seat picker
                            // below receives its ids as strings.
                            intent.putExtra("orderItemId", item.getId());
                            context.startActivity(intent);
                        }
                    });
                    //选座
                    if (!course_wrong_state) {
                        holder.select_sit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.e("选座 ", "courseId:" + item.getCourseId() + "orderItemId:" + item.getId());
                                Intent intent = new Intent(context, SitesActivity.class);
                                // Appending an empty string turns both ids into String extras.
                                intent.putExtra("courseId", item.getCourseId() + "");
                                intent.putExtra("orderItemId", item.getId() + "");
                                context.startActivity(intent);
                            }
                        });
                    }
                } else {
                    //没有支付的隐藏上课人，课卡，选座等layout
                    holder.paylayout.setVisibility(View.GONE);
                }
            }

            // Bound for every child, whether or not the item had a course.
            holder.courselayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is looked up in data at tap time, so it reflects the list as it
                    // stands when tapped.
                    AgencyOrderDetail order = data.get(groupPosition);

                    //跳转到订单详情
                    CourseWithOtherInfo clickedCourse = ((AgencyOrderItemDetail) order.getItems().get(childPosition)).getCourse();
                    // A missing course or a course status of 0 counts as no longer valid and only
                    // shows a toast.
                    if (clickedCourse == null || clickedCourse.getStatus() == 0) {
                        //课程已失效
                        String msg = context.getString(R.string.course_invalid);
                        Myapp.makeToast(msg);
                    } else {
                        Intent intent = new Intent(context.getApplicationContext(), OrderDetailActivity.class);
                        // The detail screen receives only the order id, as a string.
                        intent.putExtra("orderId", order.getId() + "");
                        context.startActivity(intent);
                    }
                }
            });

            return v;
        }
    }

    //子选项可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as selectable so the list delivers child taps.
        return true;
    }


    private String getString(String obj) {
        // Treats the literal text null like a real null; e.g. both null and "null" give an empty
        // string.
        return obj == null || "null".equals(obj) ? "" : obj;
    }

    /**
     * Caches the group row's views; fields ending in _last belong to the previous order's footer,
     * the rest to the current order's header.
     */
    class GroupHolder {
        TextView cancle_last, order_status;
        TextView pay_last, coursecount_last, reduce_price, totalprice_last;
        LinearLayout lastlayout;
        RelativeLayout unpaylayout_last, courrentgroup;
        ImageView school_ico;
        TextView school_name;

    }

    /**
     * Caches the child row's views so findViewById runs only when a row is first inflated.
     */
    class ChildHolder {
        TextView actul_price, course_name, price;
        ImageView course_ico;
        RelativeLayout paylayout, courselayout;
        TextView course_type, student_name, course_card, select_sit;

    }
}
