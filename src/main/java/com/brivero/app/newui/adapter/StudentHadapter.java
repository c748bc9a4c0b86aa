/*
 * Draws a list of students for ToolKitFragment, each with a round photo, a name and a selection
 * flag. Each Student's isselect field decides how its row looks, so a change to it shows once the
 * adapter is refreshed through setData or notifyDataSetChanged.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivero.app.R;
import com.brivero.app.newui.fragment.ToolKitFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentHadapter extends BaseAdapter {

    private Context context;
    private List<ToolKitFragment.Student> data;

    public StudentHadapter(Context context, List<ToolKitFragment.Student> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<ToolKitFragment.Student> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data counts as empty.
        return data==null?0:data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            // Reuses the holder kept in the tag, so the three findViewById lookups run only when a
            // row is first inflated.
            v = View.inflate(context, R.layout.item_myfragment_child_hlist, null);
            holder.ico = (CircleImageView) v.findViewById(R.id.child_ico_iv);
            holder.name = (TextView) v.findViewById(R.id.child_name_tv);
            holder.flage = (ImageView) v.findViewById(R.id.selected_flag_iv);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        ToolKitFragment.Student student = data.get(position);
        holder.name.setText(student.item.getName());
        // Both branches set the flag, the text color and the background, so a recycled row never
        // keeps the previous student's selection look.
        if (student.isselect){
            holder.flage.setVisibility(View.VISIBLE);
            holder.name.setTextColor(Color.parseColor("#55c11f"));
            v.setBackgroundColor(Color.WHITE);
        }else {
            // INVISIBLE rather than GONE keeps the flag's space, so the layout does not shift
            // between selected and unselected rows.
            holder.flage.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(Color.parseColor("#393939"));
            v.setBackgroundColor(Color.parseColor("#f9f9f9"));
        }
        String url = String.format("%s%s?name=%s","http://edu.campus.example/portal/","imagedelivery",student.item.getPhotoPath());
        // centerCrop fills the round image, and def_user_ico is shown when the load fails.
        Glide.with(context).load(url).centerCrop().error(R.mipmap.def_user_ico).into(holder.ico);
        return v;
    }


    class ViewHolder {
        CircleImageView ico;
        TextView name;
        ImageView flage;
    }
}
