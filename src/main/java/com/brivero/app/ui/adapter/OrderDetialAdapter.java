/*
 * Shows the line items of one order in a ListView. Each row shows the course name, a type label,
 * the student name, the actual price, the struck-through list price, five price adjustments and a
 * thumbnail. Prices pass through formatPrice for two decimal places. Tapping the course area opens
 * the course detail screen for that item's course id. Rows are recycled through a holder stored in
 * the view tag.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.newui.bean.DingDanMessage;
import com.brivero.app.ui.CourseDetailActivity;
import com.brivero.app.util.ImageUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class OrderDetialAdapter extends BaseAdapter {
    Context context;
    List<DingDanMessage.OrderWithLineitemsBean.ItemsBean> data;

    public OrderDetialAdapter(Context cxt, List<DingDanMessage.OrderWithLineitemsBean.ItemsBean> itemses){
        this.context=cxt;
        this.data=itemses;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v==null){
            holder =new ViewHolder();
            // Built only when no recycled view is given; the holder keeps the lookups in the tag.
            v= View.inflate(context, R.layout.item_orderdetial_coures,null);
            holder.coursename=(TextView) v.findViewById(R.id.courceName_tv);
            holder.coursetype=(TextView) v.findViewById(R.id.courceType_tv);
            holder.act_price=(TextView) v.findViewById(R.id.actual_price_tv);
            holder.price=(TextView) v.findViewById(R.id.price_tv);
            holder.studentname=(TextView) v.findViewById(R.id.studentName_tv);
            holder.courseIco=(ImageView) v.findViewById(R.id.cource_img);
            holder.tv1=(TextView)v.findViewById(R.id.tv_1);
            holder.tv2=(TextView)v.findViewById(R.id.tv_2);
            holder.tv3=(TextView)v.findViewById(R.id.tv_3);
            holder.tv4=(TextView)v.findViewById(R.id.tv_4);
            holder.tv5=(TextView)v.findViewById(R.id.tv_5);
            holder.course_layout=(RelativeLayout)v.findViewById(R.id.course_layout);
            v.setTag(holder);
        }else {
            holder=(ViewHolder) v.getTag();
        }
        DingDanMessage.OrderWithLineitemsBean.ItemsBean.CourseBean cor= data.get(position).getCourse();
        holder.coursename.setText(cor.getName());
        // Type 0 gets the first label; any other value gets the second.
        if (cor.getType()==0){
            holder.coursetype.setText("一对一");
        }else {
            holder.coursetype.setText("辅导班");
        }
        holder.studentname.setText(data.get(position).getStudent().getName());
        // The price text is shown with two decimal places, e.g. 12.5 becomes "12.50".
        holder.act_price.setText(formatPrice(cor.getActualPrice()));
        holder.price.setText(formatPrice(cor.getCoursePrice()));
        // The strike-through marks the list price against the actual price shown beside it.
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Null adjustments clear the view, so a recycled row does not show another order
        // item's values.
        if(data.get(position).getCouponsprice()!=null){
            // String concatenation turns the amount into its default text form, with no rounding.
            holder.tv1.setText(""+data.get(position).getCouponsprice());
        }else {
            holder.tv1.setText("");
        }
        if(data.get(position).getDiscount()!=null){
            holder.tv2.setText(""+data.get(position).getDiscount());
        }else {
            holder.tv2.setText("");
        }
        holder.tv3.setText(""+data.get(position).getReduceprice());
        if(data.get(position).getScholarshipprice()!=null){
            holder.tv4.setText(""+data.get(position).getScholarshipprice());
        }else {
            holder.tv4.setText("");
        }
        if (data.get(position).getSpecialprice()!=null){
            holder.tv5.setText(""+data.get(position).getSpecialprice());
        }else {
            holder.tv5.setText("");
        }
        // The thumbnail name is placed as is into the image-delivery query; def_course_ico is the
        // fallback image.
        String imageUrl = String.format("http://edu.example/app/imagedelivery?name=%s", data.get(position).getCourse().getThumbnail());
        ImageUtils.loadImage(context, holder.courseIco, imageUrl, R.mipmap.def_course_ico);
        // Set on every bind so a tap uses the current row's position.
        holder.course_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inten=new Intent(context, CourseDetailActivity.class);
                // The detail screen receives the course id under the "courseId" extra.
                inten.putExtra("courseId",data.get(position).getCourseId());
                context.startActivity(inten);
            }
        });

        return v;
    }
    /**
     * Rounds half up to two places, so 9.995 becomes "10.00" and 3 becomes "3.00". The value is
     * parsed from its String form, so numbers and numeric text behave alike; anything that fails
     * to parse, null included, comes back as its plain string.
     */
    private static String formatPrice(Object value) {
        try {
            return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Static, so each holder keeps no reference to the adapter.
     */
    static class ViewHolder{
        TextView coursename,coursetype,act_price,price,studentname,tv1,tv2,tv3,tv4,tv5;
        ImageView courseIco;
        RelativeLayout course_layout;
    }
}
