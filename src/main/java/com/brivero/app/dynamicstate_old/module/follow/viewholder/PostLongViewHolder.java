/*
 * Binds an article-style post into a feed row: the title, a shortened body ending in a tappable
 * link, and a grid of images. setData runs the base content binding, truncates the text, adds an
 * ArticleSpan that opens DynamicLongDetailActivity, and makes the whole row open
 * DynamicLongActivity for a result. The image adapter belongs to the holder and is emptied and
 * refilled on each bind, because rows are reused.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.follow.DynamicLongActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicLongDetailActivity;
import com.brivero.app.dynamicstate_old.widget.ArticleSpan;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;
import com.brivero.app.dynamicstate_old.widget.exview.NetImageAdapter;

/**
 * 文章动态
 */
public class PostLongViewHolder extends DynamicContentViewHolder {
    @BindView(R.id.dynamic_follows_content_long_title)
    TextView longPostTitile;
    @BindView(R.id.dynamic_follows_content_long)
    TextView longPostContent;
    @BindView(R.id.dynamic_follows_content_long_grid)
    ExGridView imgGridView;

    /**
     * Created once in the constructor and reused for every post this holder shows.
     */
    NetImageAdapter imageAdapter;

    public PostLongViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent) {
        super(adapter, parent, R.layout.dynamic_follows_item_post_long);
        imgGridView.setAdapter(imageAdapter = new NetImageAdapter(parent.getContext()));
        // With change notification off, the addAll in setData does not refresh the grid by itself;
        // the explicit notifyDataSetChanged there does.
        imageAdapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(final Dynamic dynamic) {
        super.setData(dynamic);
        longPostTitile.setText(dynamic.getTitle());
        String content;
        // Bodies longer than 140 characters are cut to their first 140; shorter ones are kept
        // whole.
        if (dynamic.getContent().length() > 140) {
            content = dynamic.getContent().substring(0, 140);
        } else {
            content = dynamic.getContent();
        }
        // The suffix is added in both cases. It is 7 characters long, so a 200-character body
        // becomes 140 + 7 = 147 characters.
        content += "...全文详情";
        SpannableString spannable = new SpannableString(content);
        ArticleSpan articleSpan = new ArticleSpan(this.getContext()) {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(PostLongViewHolder.this.getContext(), DynamicLongDetailActivity.class);
                i.putExtra("dynamic", dynamic);
                PostLongViewHolder.this.getContext().startActivity(i);
            }
        };

        // The span covers only the last 4 characters, "全文详情", and leaves out the three dots; in
        // the 147-character example that is [143,147).
        spannable.setSpan(articleSpan, content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        longPostContent.setMovementMethod(LinkMovementMethod.getInstance());
        longPostContent.setText(spannable);
        // The listener is set again on every bind so that it captures the current dynamic.
        // getContext must be an Activity, or the cast below throws.
        itemView.setOnClickListener(view -> {
            Intent i = new Intent(getContext(), DynamicLongActivity.class);
            i.putExtra("dynamic", dynamic);
            ((Activity) getContext()).startActivityForResult(i, Config.Code_NeedRefresh);
        });
        // Clearing first stops images from a post this recycled holder showed before from staying
        // in the grid.
        imageAdapter.clear();
        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            String[] imgs = dynamic.getImgpath().split(";");
            // A single image is laid out in 2 columns; two or more use 3.
            imgGridView.setColumnCount(imgs.length == 1 ? 2 : 3);
            imageAdapter.addAll(imgs);
            imageAdapter.notifyDataSetChanged();
        }
    }
}
