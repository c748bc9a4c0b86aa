/*
 * Renders a reposted list item in one of two layouts: a short-post layout, or a long-article
 * layout that has a title. The constructor lets the base holder inflate the repost layout and bind
 * its views, then attaches one image adapter to both grids. setData fills the common parts and the
 * repost reason. An empty title picks the short layout and any other title the long one. It fills
 * the chosen layout, hides the other, loads the semicolon-separated image paths, and reattaches
 * click handlers, so a recycled holder always acts on the item it currently shows.
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.module.follow.DynamicDetailActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicLongActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicLongDetailActivity;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.dynamicstate_old.widget.ArticleSpan;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;
import com.brivero.app.dynamicstate_old.widget.exview.NetImageAdapter;
import com.brivero.app.util.StringUtils;

public class RepostViewHolder extends DynamicContentViewHolder {

    /**
     * One adapter serves both image grids. It is attached to normalRepostImg and
     * longRepostImgGridView in the constructor, and only the visible layout's grid is shown.
     */
    NetImageAdapter imageAdapter;
    @BindView(R.id.dynamic_follows_content_repost_content)
    TextView rePostContent;
    @BindView(R.id.dynamic_follows_content_layout_repost_normal)
    LinearLayout normalRepostLayout;
    @BindView(R.id.dynamic_follows_content_repost_normal_author)
    TextView normalRepostAuthor;
    @BindView(R.id.dynamic_follows_content_repost_normal_tv)
    TextView normalRepostContent;
    @BindView(R.id.dynamic_follows_re_post_normal_img)
    ExGridView normalRepostImg;
    @BindView(R.id.dynamic_follows_content_layout_repost_long)
    LinearLayout longRepostLayout;
    @BindView(R.id.dynamic_follows_content_repost_long_author)
    TextView longRepostAuthor;
    @BindView(R.id.dynamic_follows_content_repost_long_title)
    TextView longRepostTitle;
    @BindView(R.id.dynamic_follows_content_repost_long_tv)
    TextView longRepostContent;
    @BindView(R.id.dynamic_follows_content_repost_long_grid)
    ExGridView longRepostImgGridView;
    public RepostViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent)
    {
        super(adapter, parent, R.layout.discover_item_repost);
        // The views are bound once super returns, so the grids are non-null here. Assigning inside
        // the call sets imageAdapter before the second grid uses it.
        normalRepostImg.setAdapter(imageAdapter = new NetImageAdapter(parent.getContext()));
        longRepostImgGridView.setAdapter(imageAdapter);
        // With change notification off, setData calls notifyDataSetChanged itself, once, after its
        // clear and addAll.
        imageAdapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(Dynamic dynamic) {
        super.setData(dynamic);

        // An empty forward reason falls back to a fixed default label.
        rePostContent.setText(StringUtils.isEmpty(dynamic.getForwardReason()) ? "转发动态" : dynamic.getForwardReason());
        if (StringUtils.isEmpty(dynamic.getTitle())) {
            // 正常
            // 隐藏长文动态视图
            longRepostLayout.setVisibility(View.GONE);
            normalRepostLayout.setVisibility(View.VISIBLE);
            // 作者
            normalRepostAuthor.setText("@" + dynamic.getpUserName() + ":");
            // 内容
            normalRepostContent.setText(dynamic.getContent());
            // 图片
            if (!StringUtils.isEmpty(dynamic.getImgpath())) {
                // Clearing first matters because the adapter is shared and reused by recycled
                // items; without it, the previous item's images would be appended to.
                imageAdapter.clear();
                String[] imgList = dynamic.getImgpath().split(";");
                normalRepostImg.setVisibility(View.VISIBLE);
                // A single image gets two columns and any larger count gets three. For example,
                // "a.jpg;b.jpg" splits into two paths and uses three columns.
                normalRepostImg.setColumnCount(imgList.length == 1 ? 2 : 3);
                imageAdapter.addAll(imgList);
                imageAdapter.notifyDataSetChanged();
            }else {
                normalRepostImg.setVisibility(View.GONE);
            }
            // 监听
            normalRepostAuthor.setOnClickListener(v -> {
                // getContext() must be an Activity for the cast below, because the profile screen
                // is started for a result with Config.Code_NeedRefresh.
                Intent intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", dynamic.getpUserProfileId());
                ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
            // Tapping the short block opens the detail screen with getpId() as the id extra, also
            // started for a result.
            normalRepostLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                intent.putExtra("id", dynamic.getpId());
                ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
        }else {
            // 长文
            longRepostLayout.setVisibility(View.VISIBLE);
            normalRepostLayout.setVisibility(View.GONE);
            // 作者
            longRepostAuthor.setText("@" + dynamic.getpUserName() + ":");
            // 标题
            longRepostTitle.setText(dynamic.getTitle());
            // 内容
            String content;
            // Content longer than 120 characters is cut to its first 120. Either way, the ellipsis
            // and the four-character label are appended, so a 200-character text becomes 120 + 3 +
            // 4 = 127 characters.
            if (dynamic.getContent().length() > 120) {
                content = dynamic.getContent().substring(0, 120) + "..." + "全文详情";
            }else {
                content = dynamic.getContent() + "..." + "全文详情";
            }
            SpannableString spannableString = new SpannableString(content);
            // The range from content.length() - 4 to the end covers exactly the four-character
            // label, so both spans apply only to that suffix.
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.name_color)), content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clicking the label passes the whole Dynamic object to the long detail screen and
            // starts it without a result, unlike the other handlers.
            spannableString.setSpan(new ArticleSpan(getContext()) {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(RepostViewHolder.this.getContext(), DynamicLongDetailActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    RepostViewHolder.this.getContext().startActivity(intent);
                }
            }, content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The TextView needs LinkMovementMethod for clickable spans in its text to receive
            // taps.
            longRepostContent.setMovementMethod(LinkMovementMethod.getInstance());
            longRepostContent.setText(spannableString);
            // 图片
            if (!StringUtils.isEmpty(dynamic.getImgpath())) {
                imageAdapter.clear();
                String[] imgList = dynamic.getImgpath().split(";");
                longRepostImgGridView.setVisibility(View.VISIBLE);
                longRepostImgGridView.setColumnCount(imgList.length == 1 ? 2 : 3);
                imageAdapter.addAll(imgList);
                imageAdapter.notifyDataSetChanged();
            }else {
                longRepostImgGridView.setVisibility(View.GONE);
            }
            // 监听
            longRepostAuthor.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", dynamic.getpUserProfileId());
                ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
            // Tapping the long block outside the label opens DynamicLongActivity with getpId(),
            // not the detail screen.
            longRepostLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), DynamicLongActivity.class);
                intent.putExtra("id", dynamic.getpId());
                ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
        }

    }
}
