/*
 * Backs an ExpandableListView of cart entries. Each group is a CartItemsEntity, and its children
 * are that entity's ListEntity courses; each carries an isSelect flag that the checkboxes flip in
 * place. A group checkbox sets every child of that group to the group's new state, while a child
 * checkbox flips only that child. After either tap the adapter calls
 * AdapterCallBack.getCouresPrice and then isAllselect. setEdFlag switches child rows between a
 * display layout and an edit layout, and tapping the edit layout opens ChoseChildActivity for that
 * item.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brivero.app.R;
import com.brivero.app.newui.bean.LsCatMessage;
import com.brivero.app.ui.ChoseChildActivity;
import com.brivero.app.ui.CourseDetailActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CartListAdapter extends BaseExpandableListAdapter {

    private Context cnt;
    private List<LsCatMessage.CartItemsEntity> list;
    /**
     * When true, child rows show the edit layout. It is changed only through setEdFlag, which also
     * redraws the list.
     */
    private boolean isEdit = false;
    private AdapterCallBack callback;

    public CartListAdapter(Context context, List<LsCatMessage.CartItemsEntity> list) {
        cnt = context;
        this.list = list;
    }

    public void setEdFlag(boolean b) {
        isEdit = b;
        this.notifyDataSetChanged();
    }

    public void setCallback(AdapterCallBack call) {
        callback = call;
    }

    /**
     * Replaces the list and redraws. A null list gives zero groups.
     */
    public void setData(List<LsCatMessage.CartItemsEntity> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they follow a row's place in the list, not the item it holds.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (list == null) {
            return null;
        }
        final LsCatMessage.CartItemsEntity cm = list.get(groupPosition);
        // A group with no items gets an empty view.
        if (cm.getList() == null || cm.getList().size() < 1) {
            return new View(cnt);
        }
        GroupHolder holder = new GroupHolder();
        // The tag check matters because empty groups return a plain, untagged View. Such a view is
        // not reused as a group row; a fresh row is inflated instead.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(cnt, R.layout.cartlist_group_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.schoolImag = (RoundedImageView) convertView.findViewById(R.id.school_img);
            holder.schoolImag.setCornerRadius(5);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // A name that is null or the literal text "null" is not written to the view.
        if (cm.getName() != null && !"null".equals(cm.getName())) {
            holder.name.setText(cm.getName());
        }

        if (cm.isSelect) {
            holder.selectImg.setImageResource(R.mipmap.btn_cart_checked);
        } else {
            holder.selectImg.setImageResource(R.mipmap.btn_cart_unchecked);
        }

        // The listener captures cm and groupPosition for this bind. It is replaced each time a
        // reused view is bound again.
        holder.selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cm.isSelect = !cm.isSelect;
                ImageView img = (ImageView) v;
                if (cm.isSelect) {
                    img.setImageResource(R.mipmap.btn_cart_checked);
                    selectAll(groupPosition, true);
                } else {
                    img.setImageResource(R.mipmap.btn_cart_unchecked);
                    selectAll(groupPosition, false);
                }
                // callback is called without a null check, so setCallback must be called before
                // any checkbox can be tapped.
                callback.getCouresPrice();
                callback.isAllselect();
            }
        });
        return convertView;
    }

    /**
     * Parses the printed text of the value, so any number type is accepted and a double is not
     * expanded into its binary form. Rounds half up to two places: 7.345 gives "7.35" and 3 gives
     * "3.00". The text must be a decimal number, or the BigDecimal constructor throws
     * NumberFormatException.
     */
    private String formatPrice(Object price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Maps null and the text "null" to an empty string; any other value is returned unchanged.
     */
    private String getString(String obj) {
        if (obj == null || "null".equals(obj)) {
            return "";
        }
        return obj;
    }

    private void selectAll(int index, boolean b) {
        // Sets every course in group index to b and redraws, so the child checkboxes show the
        // change. The caller sets the group's own isSelect.
        List<LsCatMessage.CartItemsEntity.ListEntity> clist = list.get(index).getList();
        for (LsCatMessage.CartItemsEntity.ListEntity c : clist) {
            c.isSelect = b;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (list == null) {
            return null;
        }
        ChildHolder holder = new ChildHolder();
        if (convertView == null) {
            convertView = View.inflate(cnt, R.layout.cartlist_child_item, null);
            holder.courceImg = (RoundedImageView) convertView.findViewById(R.id.cource_img);
            holder.courceImg.setCornerRadius(5);
            holder.selectImg = (ImageView) convertView.findViewById(R.id.child_select_img);
            holder.child_select_ll = (LinearLayout) convertView.findViewById(R.id.child_select_ll);
            holder.name = (TextView) convertView.findViewById(R.id.courceName_tv);
            holder.actualPrice = (TextView) convertView.findViewById(R.id.actual_price_tv);
            holder.price = (TextView) convertView.findViewById(R.id.price_tv);
            holder.courceType = (TextView) convertView.findViewById(R.id.courceType_tv);
            holder.studentName = (TextView) convertView.findViewById(R.id.studentName_tv);
            holder.edlayout = (RelativeLayout) convertView.findViewById(R.id.ed_layout);
            holder.displayout = (RelativeLayout) convertView.findViewById(R.id.edcomplate_layout);
            holder.edName = (TextView) convertView.findViewById(R.id.ed_name_tv);
            holder.edImg = (ImageView) convertView.findViewById(R.id.ed_student_img);
            holder.rl = (RelativeLayout) convertView.findViewById(R.id.course_rl);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        final LsCatMessage.CartItemsEntity.ListEntity coures = list.get(groupPosition).getList().get(childPosition);
        LsCatMessage.CartItemsEntity.ListEntity.CourseWithOtherInfoEntity info = coures.getCourseWithOtherInfo();
        if (info.getThumbnail() != null) {
            // The thumbnail name goes into the query of a fixed image URL. When the thumbnail is
            // null, no load is started.
            String imageUrl = String.format("http://images.example/imagedelivery?name=%s", info.getThumbnail());
            Glide.with(cnt).load(imageUrl).error(R.mipmap.def_portrait).into(holder.courceImg);
        }
        holder.name.setText(info.getName());
        // Prices are shown with two decimals, e.g. 12.5 becomes "¥12.50".
        holder.actualPrice.setText("¥" + formatPrice(info.getActualPrice()));
        holder.price.setText("¥" + formatPrice(info.getCoursePrice()));
        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Types 1 and 2 each get their own label. Any other type leaves the label text as it was.
        if (info.getType() == 1) {
            holder.courceType.setText("一对一");
        } else if (info.getType() == 2) {
            holder.courceType.setText("辅导班");
        }
        holder.studentName.setText(coures.getStudentName());
        holder.edName.setText("就读学生: " + coures.getStudentName());
        // In edit mode, tapping the edit row opens ChoseChildActivity with the student id and item
        // id. Both are cast to long, so the receiving screen must read them as long extras.
        if (isEdit) {
            holder.edlayout.setVisibility(View.VISIBLE);
            holder.displayout.setVisibility(View.GONE);
            holder.edlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent inten = new Intent(cnt, ChoseChildActivity.class);
                    inten.putExtra("studentId", (long) coures.getStudentId());
                    inten.putExtra("itemId", (long) coures.getId());
                    cnt.startActivity(inten);
                }
            });
        } else {
            holder.edlayout.setVisibility(View.GONE);
            holder.displayout.setVisibility(View.VISIBLE);
        }
        if (coures.isSelect) {
            holder.selectImg.setImageResource(R.mipmap.btn_cart_checked);
        } else {
            holder.selectImg.setImageResource(R.mipmap.btn_cart_unchecked);
        }

        // Flips only this course. The group's isSelect is not updated here; notifyDataSetChanged
        // redraws the checkbox.
        holder.child_select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coures.isSelect = !coures.isSelect;
                notifyDataSetChanged();
                callback.getCouresPrice();
                callback.isAllselect();
            }
        });

        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course detail screen for this row's courseId.
                Intent inten = new Intent(cnt, CourseDetailActivity.class);
                inten.putExtra("courseId", coures.getCourseId());
                cnt.startActivity(inten);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list itself cannot select children. Taps go to the row listeners set in
        // getChildView.
        return false;
    }

    /**
     * Caches one group row's views on the row's tag.
     */
    class GroupHolder {
        public RoundedImageView schoolImag;
        public TextView name;
        public ImageView selectImg;
    }

    class ChildHolder {
        public RoundedImageView courceImg;
        public TextView name;
        public TextView actualPrice;
        public TextView price;
        public TextView courceType;
        public TextView studentName;
        public ImageView selectImg;
        public RelativeLayout edlayout;
        public RelativeLayout rl;
        LinearLayout child_select_ll;
        public RelativeLayout displayout;
        public TextView edName;
        public ImageView edImg;
    }

    /**
     * Both methods are called after every checkbox tap, getCouresPrice first and then isAllselect.
     */
    public interface AdapterCallBack {
        public void getCouresPrice();

        public void isAllselect();
    }

}
