/*
 * Shows a plain post in a list row: its full content text and an image grid that appears only when
 * the post has image paths. The grid adapter is created once in the constructor and refilled on
 * every setData call.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;
import com.brivero.app.dynamicstate_old.widget.exview.NetImageAdapter;

public class PostNormalViewHolder extends DynamicContentViewHolder {

    @BindView(R.id.dynamic_follows_content_normal)
    TextView normalPostContent;

    @BindView(R.id.dynamic_follows_content_normal_img)
    ExGridView normalPostImg;

    NetImageAdapter imageAdapter;

    public PostNormalViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent) {
        super(adapter, parent, R.layout.dynamic_follows_item_post_normal);

        normalPostImg.setAdapter(imageAdapter = new NetImageAdapter(parent.getContext()));
        // Auto-notify is off; setData notifies once after clear and addAll.
        imageAdapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(Dynamic dynamic) {
        super.setData(dynamic);

        normalPostContent.setText(dynamic.getContent());

        // Cleared before the empty check so a reused holder never keeps the previous post's
        // images.
        imageAdapter.clear();
        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            normalPostImg.setVisibility(View.VISIBLE);
            String[] imgs = dynamic.getImgpath().split(";");
            // One ';'-separated path gives 2 columns and more give 3, e.g. three paths fill one
            // row of 3.
            normalPostImg.setColumnCount(imgs.length == 1 ? 2 : 3);
            imageAdapter.addAll(imgs);
            imageAdapter.notifyDataSetChanged();
        } else {
            // GONE rather than INVISIBLE, so an empty grid takes no space in the row.
            normalPostImg.setVisibility(View.GONE);
        }
    }
}
