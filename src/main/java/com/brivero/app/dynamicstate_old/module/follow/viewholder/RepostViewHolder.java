/*
 * Shows a feed entry that reposts another post, and picks one of two layouts by whether the entry
 * has a title. The constructor inflates the item layout through the base holder and attaches one
 * image adapter to both image grids. Each setData call fills in the repost reason and then either
 * the plain-post block or the long-article block, hiding the other. It loads the
 * semicolon-separated image paths into the shared adapter and replaces the click handlers so they
 * point at the current entry.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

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
     * Holds the reposter's reason, shown above whichever block is visible.
     */
    @BindView(R.id.dynamic_follows_content_repost_content)
    TextView rePostContent;

    // 转发的普通的转发布
    @BindView(R.id.dynamic_follows_content_layout_repost_normal)
    LinearLayout normalRepostLayout;
    @BindView(R.id.dynamic_follows_content_repost_normal_author)
    TextView normalRepostAuthor;
    @BindView(R.id.dynamic_follows_content_repost_normal_tv)
    TextView normalRepostContent;
    @BindView(R.id.dynamic_follows_re_post_normal_img)
    ExGridView normalRepostImg;

    // 长文转发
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
     * One adapter serves both grids. Each bind that has images clears and refills it, so it holds
     * the paths of the entry bound last.
     */
    NetImageAdapter imageAdapter;

    /**
     * The bound fields are used as soon as the base constructor returns, so this layout's views
     * must already be bound by then.
     */
    public RepostViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent) {
        super(adapter, parent, R.layout.dynamic_follows_item_repost);
        // A single image adapter is shared by both branches and is attached to both grids; only
        // one of the two layouts is visible at a time.
        normalRepostImg.setAdapter(imageAdapter = new NetImageAdapter(parent.getContext()));
        longRepostImgGridView.setAdapter(imageAdapter);
        // The image list refreshes once per bind, as in the other post holders.
        imageAdapter.setNotifyOnChange(false);
    }

    @Override
    public void setData(final Dynamic dynamic) {
        // The base holder's setData runs first, and this method then fills only the
        // repost-specific views.
        super.setData(dynamic);
        //先将dynamic相关信息填入到相同区域
        rePostContent.setText(StringUtils.isEmpty(dynamic.getForwardReason()) ? "转发动态" : dynamic.getForwardReason());
        //是否为长文转发
        if (StringUtils.isEmpty(dynamic.getTitle())) {
            //这里是原博为普通的动态
            longRepostLayout.setVisibility(View.GONE);
            // Both blocks get their visibility set on every bind because holders are reused. If
            // one were skipped, a recycled holder could keep showing the previous entry's block.
            normalRepostLayout.setVisibility(View.VISIBLE);
            //原博的用户名
            normalRepostAuthor.setText("@" + dynamic.getpUserName() + ":");
            //原博的内容
            normalRepostContent.setText(dynamic.getContent());
            String imgPath = dynamic.getImgpath();
            if (!StringUtils.isEmpty(imgPath)) {
                // Clearing first keeps an earlier entry's paths out of the grid, since the adapter
                // is shared.
                imageAdapter.clear();
                String[] path = imgPath.split(";");
                normalRepostImg.setVisibility(View.VISIBLE);
                // A single image gets two columns and more images get three. For example,
                // "a.jpg;b.jpg" splits into two paths and uses three columns, while "a.jpg;"
                // splits into one path and uses two, because split drops trailing empty strings.
                normalRepostImg.setColumnCount(path.length == 1 ? 2 : 3);
                imageAdapter.addAll(path);
                imageAdapter.notifyDataSetChanged();
            } else {
                normalRepostImg.setVisibility(View.GONE);
            }

            // Handlers are replaced on each bind so they capture this entry. The holder's context
            // must be an Activity for the cast inside to succeed.
            normalRepostAuthor.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", dynamic.getpUserProfileId());
                ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
            // Tapping the plain block opens the detail screen with the id from getpId, not the
            // repost's own id.
            normalRepostLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), DynamicDetailActivity.class);
                intent.putExtra("id", dynamic.getpId());
                ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
        } else {
            //原博为动态长文
            longRepostLayout.setVisibility(View.VISIBLE);
            normalRepostLayout.setVisibility(View.GONE);
            longRepostAuthor.setText("@" + dynamic.getpUserName() + ":");
            // The body below is cut to its first 120 characters before the seven-character suffix
            // is added. A 200-character body becomes 127 characters, while a 50-character body is
            // kept whole and becomes 57.
            longRepostTitle.setText(dynamic.getTitle());
            //这里不需要将内容全部显示，只需要将前面的120个字符加上“...全文详情”
            String content = dynamic.getContent().length() > 120 ? dynamic.getContent().substring(0, 120) + "...全文详情"
                    : dynamic.getContent() + "...全文详情";
            //设置spannablestring，进去文章页
            SpannableString spannableString = new SpannableString(content);
            //先将"全文详情"加上文章颜色
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.name_color)),
                    content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //监听事件
            spannableString.setSpan(new ArticleSpan(getContext()) {
                @Override
                public void onClick(View v) {
                    // Opens the long-article detail screen with the whole entry as an extra, and
                    // starts it without a request code, unlike the other handlers.
                    Intent intent = new Intent(RepostViewHolder.this.getContext(), DynamicLongDetailActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    RepostViewHolder.this.getContext().startActivity(intent);
                }
            }, content.length() - 4, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置span移动事件
            longRepostContent.setMovementMethod(LinkMovementMethod.getInstance());
            // Both spans cover the last four characters, which are the suffix's words after its
            // dots; in the 127-character example that is indices 123 to 127. LinkMovementMethod is
            // what routes taps inside the text to clickable spans.
            longRepostContent.setText(spannableString);
            String imgPath = dynamic.getImgpath();
            // Uses the same image loading as the plain branch, with the shared adapter feeding the
            // long block's grid.
            if (!StringUtils.isEmpty(imgPath)) {
                imageAdapter.clear();
                String[] path = imgPath.split(";");
                longRepostImgGridView.setVisibility(View.VISIBLE);
                longRepostImgGridView.setColumnCount(path.length == 1 ? 2 : 3);
                imageAdapter.addAll(path);
                imageAdapter.notifyDataSetChanged();
            } else {
                longRepostImgGridView.setVisibility(View.GONE);
            }

            longRepostAuthor.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", dynamic.getpUserProfileId());
                ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
            // Tapping elsewhere in the long block opens the long-article screen by getpId, while
            // only the suffix span opens the detail screen with the whole entry.
            longRepostLayout.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), DynamicLongActivity.class);
                intent.putExtra("id", dynamic.getpId());
                ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
            });
        }
    }
}
