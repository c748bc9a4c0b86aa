/*
 * Shows one repost item in a list: the reposter's reason on top, then the reposted original in one
 * of two blocks. setData picks the block by whether the item has a title. With no title it shows
 * the plain block with author, text and images. With a title it shows the long-article block with
 * author, title, shortened text ending in a coloured clickable "全文详情" link, and images. One image
 * adapter made in the constructor serves both grids and is refilled on each bind; taps on the
 * visible block open a detail screen for the original's id and expect a result.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.brivero.app.dynamicstate_old.widget.ArticleSpan;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;
import com.brivero.app.dynamicstate_old.widget.exview.NetImageAdapter;
import com.brivero.app.util.StringUtils;

public class RepostViewHolder extends DynamicContentViewHolder {
    @BindView(R.id.dynamic_follows_content_repost_content)
    TextView rePostContent;            // 转发内容

    @BindView(R.id.dynamic_follows_content_layout_repost_normal)
    LinearLayout normalRepostLayout;   // 被转发的原动态(p == parent,因为是转发的,所以用p标记其字段)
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


    /**
     * Made once in the constructor and attached to both grids; setData clears and refills it only
     * when the item has image paths.
     */
    NetImageAdapter imageAdapter;

    public RepostViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent) {
        super(adapter, parent, R.layout.dynamic_follows_item_repost);
        // The one adapter is attached to both grids. Each branch fills this same adapter, and only
        // the grid in the visible block shows the images.
        normalRepostImg.setAdapter(imageAdapter = new NetImageAdapter(parent.getContext()));
        longRepostImgGridView.setAdapter(imageAdapter);
        // Switches off automatic change notification on the list adapter passed in, not on the
        // image adapter. The image adapter is notified by hand after each addAll below.
        adapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(final Dynamic dynamic) {
        super.setData(dynamic);

        // When StringUtils.isEmpty reports the reason empty, the fixed text "转发动态" is shown
        // instead.
        rePostContent.setText(StringUtils.isEmpty(dynamic.getForwardReason()) ? "转发动态" : dynamic.getForwardReason());
        // Both blocks' visibility is set on every bind because a list holder is reused for other
        // items and may still show the other block.
        if (StringUtils.isEmpty(dynamic.getTitle())) {// 正常的转发,没有文章标题,其父本身就是正常的一个动态
//            普通转发信息
            longRepostLayout.setVisibility(View.GONE);
            normalRepostLayout.setVisibility(View.VISIBLE);
            normalRepostAuthor.setText("@" + dynamic.getpUserName() + ":");
            normalRepostContent.setText(dynamic.getContent());

            // 是否存在转发图片,如果有就显示
            if (!StringUtils.isEmpty(dynamic.getImgpath())) {
                imageAdapter.clear();
                // Paths are separated by ";". For "a.jpg;b.jpg" there are 2 entries, so the next
                // line picks 3 columns. "a.jpg" alone gives 1 entry and 2 columns.
                String[] paths = dynamic.getImgpath().split(";");
                normalRepostImg.setVisibility(View.VISIBLE);
//                当元素只有一个元素的时候，设置为两列，否则设置为三列
                normalRepostImg.setColumnCount(paths.length == 1 ? 2 : 3);
                imageAdapter.addAll(paths);
                imageAdapter.notifyDataSetChanged();
            } else {
                normalRepostImg.setVisibility(View.GONE);
            }

            // A new listener is set on every bind so it captures the current item's parent id.
            // getContext() must be an Activity here or the cast throws. The screen is started with
            // Config.Code_NeedRefresh as the request code.
            normalRepostLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                 intent.putExtra("id", dynamic.getpId());
                 ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
        } else {
//            长文转发信息
            longRepostLayout.setVisibility(View.VISIBLE);
            normalRepostLayout.setVisibility(View.GONE);
            longRepostAuthor.setText("@" + dynamic.getpUserName() + ":");
            longRepostTitle.setText(dynamic.getTitle());

            // The suffix "...全文详情" is 7 characters. A 200-character text becomes its first 120
            // characters plus the suffix, 127 in all. A 50-character text is kept whole and
            // becomes 57.
            String content = (dynamic.getContent().length() > 120) ?
                dynamic.getContent().substring(0, 120) + "...全文详情"
                : dynamic.getContent() + "...全文详情";

            SpannableString spannableString = new SpannableString(content);
            // 末尾的“全文详情”着色并可点击
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.name_color));
            // The range content.length()-4 to content.length() covers only the four characters
            // "全文详情" and leaves the "..." uncoloured. In the 127-character example that is 123 to
            // 127.
            spannableString.setSpan(textColorSpan, content.length() - 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ArticleSpan articleSpan = new ArticleSpan(getContext()) {
                @Override
                public void onClick(View widget) {
                    // 启动新的intent
                    Intent intent = new Intent(RepostViewHolder.this.getContext(), DynamicLongDetailActivity.class);
                    // Unlike the block taps, this link passes the whole item instead of its parent
                    // id and starts the screen without waiting for a result.
                    intent.putExtra("dynamic", dynamic);
                    RepostViewHolder.this.getContext().startActivity(intent);
                }
            };
            spannableString.setSpan(articleSpan, content.length() - 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what routes taps on the text to clickable spans such as this
            // one. Without it the link would do nothing.
            longRepostContent.setMovementMethod(LinkMovementMethod.getInstance());
            longRepostContent.setText(spannableString);

            if (!StringUtils.isEmpty(dynamic.getImgpath())) {
                // Same refill as the plain branch on the same shared adapter. The plain grid also
                // shows these images, but its block is GONE.
                imageAdapter.clear();
                String[] paths = dynamic.getImgpath().split(";");
                longRepostImgGridView.setVisibility(View.VISIBLE);
//                当元素只有一个元素的时候，设置为两列，否则设置为三列
                longRepostImgGridView.setColumnCount(paths.length == 1 ? 2 : 3);
                imageAdapter.addAll(paths);
                imageAdapter.notifyDataSetChanged();
            } else {
                longRepostImgGridView.setVisibility(View.GONE);
            }

            longRepostLayout.setOnClickListener(v -> {
                // Like the plain block's listener, except that it opens DynamicLongActivity.
                Intent intent = new Intent(getContext(), DynamicLongActivity.class);
                intent.putExtra("id", dynamic.getpId());
                ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
        }

    }

}
