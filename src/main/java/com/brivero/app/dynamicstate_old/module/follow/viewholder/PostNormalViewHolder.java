/*
 * Binds a plain text post into a feed row, with an optional image grid. The base holder handles
 * the shared content. This class sets the post text and fills a holder-owned NetImageAdapter from
 * the ';'-separated imgpath. The grid is shown only when there are images.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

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

/**
 * 文本动态
 */
public class PostNormalViewHolder extends DynamicContentViewHolder {
    @BindView(R.id.dynamic_follows_content_normal)
    TextView normalPostContent;
    @BindView(R.id.dynamic_follows_content_normal_img)
    ExGridView normalPostImg;

    NetImageAdapter imageAdapter;

    public PostNormalViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent
    ) {
        super(adapter, parent, R.layout.dynamic_follows_item_post_normal);
        normalPostImg.setAdapter(imageAdapter = new NetImageAdapter(parent.getContext()));
        imageAdapter.setNotifyOnChange(false);
    }


    @Override
    public void setData(Dynamic dynamic) {
        super.setData(dynamic);
        normalPostContent.setText(dynamic.getContent());
        // The adapter is emptied on every bind because the holder is reused for other posts.
        imageAdapter.clear();
        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            String[] imgs = dynamic.getImgpath().split(";");
            normalPostImg.setVisibility(View.VISIBLE);
            // One image gives 2 columns, more give 3; for "a;b;c" the split yields 3 entries and a
            // 3-column grid.
            normalPostImg.setColumnCount(imgs.length == 1 ? 2 : 3);
            imageAdapter.addAll(imgs);
            imageAdapter.notifyDataSetChanged();
        } else {
            // With no image path the grid is hidden entirely, so the empty grid takes up no space
            // in the row.
            normalPostImg.setVisibility(View.GONE);
        }
    }
}
