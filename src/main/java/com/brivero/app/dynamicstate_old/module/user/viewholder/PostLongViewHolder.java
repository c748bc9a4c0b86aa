/*
 * Shows a long post in a list row: its title, a content preview cut to 140 characters and ending
 * in a coloured, tappable link, and a grid of images. The parent constructor inflates the
 * long-post layout, so the bound views exist when the grid gets its adapter. That adapter lives as
 * long as the holder. setData refills every view each time the row is reused. Tapping the trailing
 * link opens the detail screen, while tapping elsewhere on the row opens another screen for a
 * result.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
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

public class PostLongViewHolder extends DynamicContentViewHolder {

    @BindView(R.id.dynamic_follows_content_long_title)
    TextView longPostTitile;

    @BindView(R.id.dynamic_follows_content_long)
    TextView longPostContent;

    @BindView(R.id.dynamic_follows_content_long_grid)
    ExGridView imgGridView;

    /**
     * One adapter per holder, reused across setData calls; it is cleared and refilled rather than
     * replaced.
     */
    NetImageAdapter imageAdapter;

    public PostLongViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent) {
        super(adapter, parent, R.layout.dynamic_follows_item_post_long);

        imgGridView.setAdapter(imageAdapter = new NetImageAdapter(parent.getContext()));
        // Automatic notification is off, so setData notifies once itself after clearing and
        // refilling.
        imageAdapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(final Dynamic dynamic) {
        super.setData(dynamic);

        longPostTitile.setText(dynamic.getTitle());

        String strContent = "";
        // Example: 200-character content becomes its first 140 characters plus the 7-character
        // suffix, 147 in all. Content of 140 or fewer characters is kept whole and still gets the
        // suffix, so the link is always present.
        if (dynamic.getContent().length() > 140) {
            strContent = dynamic.getContent().substring(0, 140) + "...全文详情";
        } else {
            strContent = dynamic.getContent() + "...全文详情";
        }

        // The trailing 4 characters form the clickable "full text" link
        SpannableString spanStr = new SpannableString(strContent);
        // Both spans cover the same last-four range, which is always the suffix's link text
        // whatever the content length.
        spanStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.name_color)), strContent.length() - 4, strContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ArticleSpan(getContext()) {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(PostLongViewHolder.this.getContext(), DynamicLongDetailActivity.class);
                i.putExtra("dynamic", dynamic);
                PostLongViewHolder.this.getContext().startActivity(i);
            }
        }, strContent.length() - 4, strContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ArticleSpan's onClick; without it the link is
        // coloured but does nothing.
        longPostContent.setMovementMethod(LinkMovementMethod.getInstance());
        longPostContent.setText(spanStr);

        // The listener is replaced on every bind so a tap opens the row's current dynamic, not the
        // one first bound to this holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), DynamicLongActivity.class);
                // Started for a result with Config.Code_NeedRefresh so the hosting activity can
                // react when the screen closes; this needs getContext to be an Activity.
                i.putExtra("dynamic", dynamic);
                ((Activity) getContext()).startActivityForResult(i, Config.Code_NeedRefresh);
            }
        });

        // Cleared on every bind so a reused holder does not keep the previous post's images.
        imageAdapter.clear();
        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            String[] imgs = dynamic.getImgpath().split(";");
            // Image paths are separated by ';'. One image gets a 2-column grid and two or more get
            // 3. For example, "a.jpg;b.jpg" gives 2 items in 3 columns.
            imgGridView.setColumnCount(imgs.length == 1 ? 2 : 3);
            imageAdapter.addAll(imgs);
            imageAdapter.notifyDataSetChanged();
        }
    }
}
