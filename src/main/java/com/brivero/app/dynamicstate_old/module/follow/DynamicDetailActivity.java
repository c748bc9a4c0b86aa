/*
 * Shows one post in detail: a header built from the post and its likers, a list whose rows are
 * either comments or other rows, and a bottom bar for like, comment, forward and share. getHeader
 * stores the post in the dynamic field, and each later action (like, collect, comment, forward,
 * share, delete, reply, back) reads that field, so they all assume the header has been built. Like
 * and collect requests go through DynamicModel; on success they update the stored post and then
 * either refresh through the presenter or swap the icon directly. Screens opened with request code
 * 10001 cause a refresh when they return RESULT_OK, and leaving the screen hands the current post
 * back to the caller.
 */
package com.brivero.app.dynamicstate_old.module.follow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.ListConfig;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;
import com.squareup.picasso.Picasso;
import com.umeng.share.ShareManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.JTimeTransform;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicLike;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.DynamicCommentViewHolder;
import com.brivero.app.dynamicstate_old.module.follow.viewholder.DynamicFowardViewHolder;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.dynamicstate_old.widget.ArticleSpan;
import com.brivero.app.dynamicstate_old.widget.exview.ExGridView;
import com.brivero.app.dynamicstate_old.widget.exview.NetImageAdapter;
import com.brivero.app.newui.PreLoginActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * List items are typed Object because the adapter mixes DynamicComment rows with other rows; the
 * activity is both the bottom-bar click listener and the row click listener.
 */
@RequiresPresenter(DynamicDetailPresenter.class)
public class DynamicDetailActivity extends BeamListActivity<DynamicDetailPresenter, Object>
        implements View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener {

    /**
     * The post on screen; null until getHeader runs, then the source of ids, flags and counts for
     * every action.
     */
    Dynamic dynamic;
    @BindView(R.id.recycler)
    EasyRecyclerView recyclerview;
    /**
     * Used for login checks, the student flag sent with a like, and the current user's profile id.
     */
    XApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupView, which reads llThumbUp, llComment and llForward.
        ButterKnife.bind(this);
        setupView();
        // Assigned after the listeners are set; that works because the listeners read app only
        // when clicked.
        app = (XApplication) getApplication();
    }

    private void setupView() {
        llThumbUp.setOnClickListener(this);
        getPresenter().getAdapter().setOnItemClickListener(this);
        llComment.setOnClickListener(this);
        llForward.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public ListConfig getConfig() {
        // Turns off the empty-container view, load-more and the no-more footer, so the list shows
        // exactly what one refresh returns.
        return super.getConfig().setContainerEmptyAble(false).setLoadmoreAble(false).setNoMoreAble(false);
    }

    @Override
    public int getViewType(int position) {
        // Type 1 for DynamicComment rows, 2 for anything else; getViewHolder relies on these
        // numbers.
        return getPresenter().getAdapter().getItem(position) instanceof DynamicComment ? 1 : 2;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the forward holder.
        if (viewType == 1)
            return new DynamicCommentViewHolder(parent);
        else
            return new DynamicFowardViewHolder(parent);
    }

    @OnClick(R.id.image_back)
    void back(View view) {
        onBackPressed();
    }

    public View getHeader(ViewGroup parent, Dynamic obj, List<DynamicLike> likeUsers) {

        dynamic = obj;
        // A nonzero parent id marks a repost: the main text then shows the forward reason, and the
        // quoted block shows the parent author and content.
        final boolean isRepost = obj.getpId() != 0;
        View view = getLayoutInflater().inflate(R.layout.head_of_dynamic_detail, parent, false);
        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.dynamic_follows_item_avatar);
        // Avatar is resized to 300x300, with a default head image shown while it loads.
        Picasso.with(this).load(ImageModel.getXueDouImage(obj.getHeadUrl()))//需要加载的网址
                .placeholder(R.drawable.default_head_img)//占位图
                .resize(300, 300)//放入容器的实际尺寸
                .into(avatar);//放入的位置

        avatar.setOnClickListener(v -> {
            Intent i = new Intent(this, UserProfileActivity.class);
            i.putExtra("user_profile_id", obj.getUserProfileId());
            startActivity(i);
        });
        ((TextView) view.findViewById(R.id.dynamic_follows_item_name)).setText(obj.getUserName());


        ((TextView) view.findViewById(R.id.dynamic_follows_item_time)).setText(
                new JTimeTransform(obj.getPublishTime()).
                        toString(new JTimeTransform.RecentDateFormat("MM-dd HH:mm")));
        ((TextView) view.findViewById(R.id.dynamic_follows_content_normal)).setText(
                isRepost ? obj.getForwardReason() : obj.getContent());


        // 转发
        if (isRepost) {
            ((TextView) view.findViewById(R.id.dynamic_follows_content_repost_normal_author)).setText("@" + obj.getpUserName() + ":");

            //判断是否为长博客，并设置其样式
            if (obj.getType() == 1) {
                // Long post: the last two characters become a colored link. For a 12-character
                // content the spans cover indices 10 to 12. The content needs at least two
                // characters for these offsets to be valid.
                String source = obj.getContent();
                SpannableString spannableString = new SpannableString(source);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.name_color)),
                        source.length() - 2, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The link opens DynamicLongActivity; its onClick fires only because the TextView
                // is given LinkMovementMethod below.
                spannableString.setSpan(new ArticleSpan(this) {
                    @Override
                    public void onClick(View widget) {
                        Intent i = new Intent(DynamicDetailActivity.this, DynamicLongActivity.class);
                        i.putExtra("dynamic", obj);
                        startActivity(i);
                    }
                }, source.length() - 2, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) view.findViewById(R.id.dynamic_follows_content_repost_normal_tv)).setMovementMethod(LinkMovementMethod.getInstance());
                ((TextView) view.findViewById(R.id.dynamic_follows_content_repost_normal_tv)).setText(spannableString);
            } else {
                ((TextView) view.findViewById(R.id.dynamic_follows_content_repost_normal_tv)).setText(obj.getContent());
            }
        } else {
            // Not a repost, so the whole quoted block is hidden.
            view.findViewById(R.id.include_re_post).setVisibility(View.GONE);
        }

        // For a long post, tapping the main content opens DynamicLongDetailActivity, a different
        // screen from the repost link above.
        if (obj.getType() == 1) {
            view.findViewById(R.id.dynamic_follows_content_layout_normal).setOnClickListener(v -> {
                Intent i = new Intent(this, DynamicLongDetailActivity.class);
                i.putExtra("dynamic", obj);
                startActivity(i);
            });
        }

        //收藏
        ImageView imgCollect = (ImageView) view.findViewById(R.id.dynamic_follows_item_control);
        // 1 means collected; any other value shows the empty icon.
        if (obj.getIsCollected() == 1) {
            imgCollect.setImageResource(R.drawable.collected_dynamic);
        } else {
            imgCollect.setImageResource(R.drawable.collect);
        }

        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to PreLoginActivity instead of toggling.
                if (!app.isLogin()) {
                    startActivity(new Intent(DynamicDetailActivity.this, PreLoginActivity.class));
                } else {
                    // Disabled until the request ends; collect and unCollect re-enable it in
                    // doAfterTerminate, so a second tap cannot send a duplicate request.
                    imgCollect.setClickable(false);
                    // obj is the same object as dynamic, which collect and unCollect update, so
                    // each tap toggles from the latest state.
                    if (obj.getIsCollected() == 0) {
                        collect(imgCollect);
                    } else {
                        unCollect(imgCollect);
                    }
                }
            }
        });

        //图片
        if (!TextUtils.isEmpty(obj.getImgpath())) {
            ExGridView pictures;
            // Original posts use their own grid, reposts use the grid inside the quoted block;
            // same test as isRepost.
            if (obj.getpId() == 0) {
                pictures = (ExGridView) view.findViewById(R.id.dynamic_follows_content_normal_img);
            } else {
                pictures = (ExGridView) view.findViewById(R.id.dynamic_follows_re_post_normal_img);
            }
            pictures.setColumnCount(3);
            // Paths arrive as one semicolon-separated string: "a;b;c;d" gives four cells, three
            // per row, so two rows.
            NetImageAdapter adapter = new NetImageAdapter(this, obj.getImgpath().split(";"));
            pictures.setAdapter(adapter);
        }
        //点赞数
        ((TextView) view.findViewById(R.id.praise_text)).setText(obj.getLikeNum() + "点赞");

        //评论数量
        ((TextView) view.findViewById(R.id.text_num_comment)).setText(obj.getCommentNum() + "");

        //转发数量
        ((TextView) view.findViewById(R.id.text_num_forward)).setText(obj.getForwardNum() + "");

        //点赞的人
        ExGridView praiseMember = (ExGridView) view.findViewById(R.id.praise_member);
        // One avatar per liker, each opening that liker's profile.
        CircleImageView imageView;

        // A null list leaves the liker row empty.
        if (likeUsers != null) {
            for (DynamicLike like : likeUsers) {
                imageView = new CircleImageView(this);
                Picasso.with(this).load(ImageModel.getXueDouImage(like.getHeadUrl()))//需要加载的网址
                        .placeholder(R.drawable.default_head_img)//占位图
                        .into(imageView);//放入的位置
                praiseMember.addView(imageView);
                imageView.setOnClickListener(v -> {
                    Intent i = new Intent(this, UserProfileActivity.class);
                    i.putExtra("user_profile_id", like.getUserProfileId());
                    startActivity(i);
                });
            }
        }
        // 原文
        view.findViewById(R.id.include_re_post).setOnClickListener(v -> {
            // Opens the parent post in a new detail screen, by id, with Config.Code_NeedRefresh as
            // request code.
            Intent i = new Intent(this, DynamicDetailActivity.class);
            i.putExtra("id", obj.getpId());
            startActivityForResult(i, Config.Code_NeedRefresh);
        });

        //评论
        RxView.clicks(view.findViewById(R.id.btn_comment)).subscribe(v -> getPresenter().showComment());

        //转发
        RxView.clicks(view.findViewById(R.id.btn_foward)).subscribe(v -> getPresenter().showFoward());


        // setTool reads dynamic, so it must run after dynamic = obj at the top of this method.
        setTool();
        return view;
    }

    private void setTool() {
        // Share and thumb icons live in the bottom bar outside the header; the thumb shows the
        // liked image only when isLiked is 1.
        imageShare.setOnClickListener(v -> share());
        dynamicFollowsContentThumbup.setImageResource(dynamic.getIsLiked() == 1 ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
    }


    @Override
    public void onClick(View v) {
        // One login gate covers all three bottom-bar buttons.
        if (!app.isLogin()) {
            startActivity(new Intent(this, PreLoginActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.ll_thumb_up:
                    // 0 sends a like; any other value sends an unlike.
                    if (dynamic.getIsLiked() == 0) {
                        thumbUp();
                    } else {
                        unThumbUp();
                    }
                    break;
                case R.id.ll_comment:
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    // Request code 10001 makes onActivityResult refresh the list when the comment
                    // screen returns RESULT_OK.
                    startActivityForResult(intent, 10001);
                    break;
                case R.id.ll_forward:
                    Intent forwardIntent = new Intent(this, ForwardActivity.class);
                    forwardIntent.putExtra("dynamic", dynamic);
                    // Started without a result, so returning from forwarding does not refresh this
                    // screen.
                    startActivity(forwardIntent);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result carries the current post, with any like or collect changes, back to the
        // caller.
        Intent intent = new Intent();
        intent.putExtra("dynamic", dynamic);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter, which also holds non-comment rows; those are ignored.
        Object item = getPresenter().getAdapter().getItem(position);
        if (!(item instanceof DynamicComment)) return;
        DynamicComment dynamicComment = (DynamicComment) item;
        // The author's profile id is compared with the current user's: own comments get a delete
        // sheet, others open a reply.
        if (dynamicComment.getUserProfileId() == app.getUserProfileId()) {
            Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
            View view = getLayoutInflater().inflate(R.layout.dialog_comment_self, null);
            mBottomSheetDialog.setContentView(view);
            view.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delCommentSelf(dynamicComment, position);
                    mBottomSheetDialog.dismiss();
                }
            });
            mBottomSheetDialog.setCancelable(true);
            // Full width, content height, pinned to the bottom, so the dialog shows as a bottom
            // sheet.
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();
        } else {
            reply(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share manager first so sharing callbacks get their results whatever the
        // request code.
        ShareManager.getInstance(this).onActivityResult(this, requestCode, resultCode, data);
        // Only the comment and reply screens use 10001.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            getPresenter().onRefresh();
        }
    }

    private void delCommentSelf(DynamicComment comment, int pos) {
        // On success the list is reloaded through the presenter rather than removing the row
        // locally.
        DynamicModel.getInstance()
                .deleteComment(dynamic.getId(), comment.getId())
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(message -> {
                    JUtils.Toast("删除成功");
                    getPresenter().onRefresh();
                });
    }

    private void reply(int pos) {
        Intent intent = new Intent(this, CommentActivity.class);
        intent.putExtra("dynamic", dynamic);
        // onItemClick calls this only for DynamicComment rows, so the cast holds.
        intent.putExtra("dynamicComment", (DynamicComment) getPresenter().getAdapter().getItem(pos));
        startActivityForResult(intent, 10001);
    }

    private void collect(ImageView imgCollect) {
        // doAfterTerminate runs after success or error, so the collect icon is always re-enabled.
        DynamicModel.getInstance()
                .collectDynamic(dynamic.getId())
                .doAfterTerminate(() -> imgCollect.setClickable(true))
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(message -> {
                    JUtils.Toast("收藏成功");
                    dynamic.setIsCollected(1);
                    imgCollect.setImageResource(R.drawable.collected_dynamic);
                });
    }

    private void unCollect(ImageView imgCollect) {
        DynamicModel.getInstance()
                .unCollectDynamic(dynamic.getId())
                .doAfterTerminate(() -> imgCollect.setClickable(true))
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(message -> {
                    JUtils.Toast("取消收藏成功");
                    dynamic.setIsCollected(0);
                    imgCollect.setImageResource(R.drawable.collect);
                });
    }

    private void thumbUp() {
        DynamicModel.getInstance()
                .like(dynamic.getId(), app.isStudent() ? 2 : 1)
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(message -> {
                    // Local state is updated before the refresh: isLiked becomes 1 and a likeNum
                    // of 5 becomes 6.
                    dynamic.setIsLiked(1);
                    dynamic.setLikeNum(dynamic.getLikeNum() + 1);
                    getPresenter().onRefresh();
                });
    }

    private void unThumbUp() {
        DynamicModel.getInstance()
                .unLike(dynamic.getId())
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(message -> {
                    dynamic.setIsLiked(0);
                    // Mirror of thumbUp: isLiked becomes 0 and a likeNum of 6 goes back to 5.
                    dynamic.setLikeNum(dynamic.getLikeNum() - 1);
                    getPresenter().onRefresh();
                });
    }

    @BindView(R.id.dynamic_follows_content_thumbup)
    ImageView dynamicFollowsContentThumbup;
    @BindView(R.id.ll_thumb_up)
    LinearLayout llThumbUp;
    @BindView(R.id.dynamic_follows_content_comment)
    ImageView dynamicFollowsContentComment;
    @BindView(R.id.dynamic_follows_content_forward)
    ImageView dynamicFollowsContentForward;
    @BindView(R.id.dynamic_follows_content_forward_num)
    TextView dynamicFollowsContentForwardNum;
    @BindView(R.id.ll_comment)
    View llComment;
    @BindView(R.id.ll_forward)
    View llForward;
    @BindView(R.id.image_share)
    ImageView imageShare;

    /**
     * Shares the post text and its image path string with a fixed url and title; each callback
     * shows a toast naming the platform.
     */
    public void share() {
        String shareContent = dynamic.getContent();
        String imgUrl = dynamic.getImgpath();
        String url = "http://app.share.example/p/?plg_nld=1&plg_uin=1&plg_nld=1&plg_usr=1&plg_vkey=1&plg_dev=1";
        String title = "示例分享";
        ShareManager.getInstance(this).shareContent(this, shareContent, url, title, imgUrl, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toast.makeText(DynamicDetailActivity.this, share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // The error message is logged before the failure toast.
                JUtils.Log(throwable.getMessage());
                Toast.makeText(DynamicDetailActivity.this, share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(DynamicDetailActivity.this, share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
