/*
 * Binds a short post into a reused list row: the full body text and, when the post has images, a
 * grid filled from its semicolon-separated path string. The constructor attaches one
 * NetImageAdapter to the grid, and setData clears and refills it on every bind.
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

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
        super(adapter, parent, R.layout.discover_item_post_normal);
        imageAdapter = new NetImageAdapter(parent.getContext());
        normalPostImg.setAdapter(imageAdapter);
        // Turns off automatic change notification on the enclosing list adapter, so changes to
        // that list must be notified explicitly.
        adapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(Dynamic dynamic) {
        super.setData(dynamic);
        normalPostContent.setText(dynamic.getContent());

        // Cleared on each bind so a recycled row never keeps the previous post's images.
        imageAdapter.clear();
        // Visibility is set in both branches because rows are reused: a row hidden for an
        // imageless post must be shown again when a later post has images.
        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            normalPostImg.setVisibility(View.VISIBLE);
            String[] normaIimgs = dynamic.getImgpath().split(";");
            // A single image uses two columns and several use three; "x;y" gives two entries in
            // three columns.
            normalPostImg.setColumnCount(normaIimgs.length == 1 ? 2 : 3);
            imageAdapter.addAll(normaIimgs);
            imageAdapter.notifyDataSetChanged();
        } else {
            normalPostImg.setVisibility(View.GONE);
        }

    }
}
