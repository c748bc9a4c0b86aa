/*
 * Binds a long post into a reused list row: its title, a body cut to at most 140 characters and
 * ended with an ellipsis plus a four-character tappable link, and an image grid fed from a
 * semicolon-separated path string. Tapping the link opens DynamicLongDetailActivity, while tapping
 * elsewhere on the row starts DynamicLongActivity for a result; both pass the Dynamic under the
 * extra key "dynamic".
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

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
     * Created once per holder and attached to the grid in the constructor; setData clears and
     * refills it on every bind.
     */
    NetImageAdapter imageAdapter;

    public PostLongViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent) {
        super(adapter, parent, R.layout.discover_item_post_long);
        imageAdapter = new NetImageAdapter(parent.getContext());
        imgGridView.setAdapter(imageAdapter);
        // Switches off automatic change notification on the enclosing list adapter, not on the
        // image adapter, so edits to that list need an explicit notify.
        adapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(final Dynamic dynamic) {
        super.setData(dynamic);

        longPostTitile.setText(dynamic.getTitle());
        String content;
        // Longer bodies keep only their first 140 characters: a 200-character body becomes 140 + 3
        // + 4 = 147 characters, within the builder's initial capacity of 150.
        if (dynamic.getContent().length() > 140) {
            StringBuilder sb = new StringBuilder(150);
            sb.append(dynamic.getContent().substring(0, 140)).append("...").append("全文详情");
            content = sb.toString();
        } else {
            content = dynamic.getContent() + "..." + "全文详情";
        }
        SpannableString mContend = new SpannableString(content);
        // Both spans cover the last four characters, which are the link suffix in either branch; a
        // 10-character body gives length 17 and spans over 13 to 17.
        mContend.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.name_color))
                , content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContend.setSpan(new ArticleSpan(getContext()) {
                           @Override
                           public void onClick(View widget) {
                               Intent intent = new Intent(PostLongViewHolder.this.getContext(), DynamicLongDetailActivity.class);
                               intent.putExtra("dynamic", dynamic);
                               PostLongViewHolder.this.getContext().startActivity(intent);
                           }
                       }, content.length() - 4, content.length()
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ArticleSpan would not reach its onClick.
        longPostContent.setMovementMethod(LinkMovementMethod.getInstance());
        longPostContent.setText(mContend);
        // The cast needs the holder's context to be an Activity, and the result arrives in that
        // Activity's onActivityResult with Config.Code_NeedRefresh.
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), DynamicLongActivity.class);
            intent.putExtra("dynamic", dynamic);
            ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
        });

        // Clearing first keeps a reused holder from showing the previous post's images; with a
        // null or empty path the grid is simply left empty.
        imageAdapter.clear();
        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            String[] imgs = dynamic.getImgpath().split(";");
            // One image gets two columns and more get three, so "a;b;c" splits into three entries
            // laid out in three columns.
            imgGridView.setColumnCount(imgs.length == 1 ? 2 : 3);
            imageAdapter.addAll(imgs);
            imageAdapter.notifyDataSetChanged();
        }
    }
}
