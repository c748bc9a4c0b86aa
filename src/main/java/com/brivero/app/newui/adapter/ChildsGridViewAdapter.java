/*
 * Feeds a grid of child profiles that always ends with one extra add cell. getCount reports one
 * more than the list size. getView inflates the add layout for the position just past the list and
 * fills every other cell with the child's name and a photo loaded through ImageUtils.
 */
package com.brivero.app.newui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.R;
import com.brivero.app.util.ImageUtils;

import java.util.List;

public class ChildsGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<UserProfileWithOther> data;

    public ChildsGridViewAdapter(Context context, List<UserProfileWithOther> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<UserProfileWithOther> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: three children give a count of 4, with positions 0 to 2 as children and 3 as
        // the add cell. Null or empty data gives 1, which is only the add cell.
        return ((data==null||data.size()==0) ?1 :data.size()+1);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add cell's position instead of reading past the end of the list.
        return data!=null&&position<data.size()?data.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        // 最后一项为"添加"按钮
        if (data==null||position==data.size()){
            v = View.inflate(context, R.layout.item_myfragment_child_gv_add, null);
            return v;
        }
        // The add cell is inflated fresh and has no tag. A recycled add view that arrives here is
        // caught by its missing tag and replaced with a child layout.
        if (v == null || v.getTag() == null) {
            holder = new ViewHolder();
            v = View.inflate(context, R.layout.item_myfragment_child_gv, null);
            holder.name = (TextView) v.findViewById(R.id.child_name_tv);
            holder.ico = (ImageView) v.findViewById(R.id.child_ico_iv);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        UserProfileWithOther child = data.get(position);
        String imageUrl = String.format("http://edu.campus.example/portal/imagedelivery?name=%s",child.getPhotoPath());
        holder.name.setText(child.getName());
        ImageUtils.loadImage(context,holder.ico,imageUrl,R.mipmap.test2);
        return v;
    }
    class ViewHolder {
        ImageView ico;//孩子头像
        TextView name;//孩子名
    }

}
