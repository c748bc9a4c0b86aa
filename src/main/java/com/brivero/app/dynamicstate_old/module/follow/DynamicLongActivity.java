/*
 * Shows one long post with a list whose adapter, held by the presenter, mixes comment items with
 * other entries. getHeader builds the header (author, title, shortened text linking to the full
 * post, images, counts and likers) and stores the post in the dynamic field. The like, collect,
 * comment, forward and share handlers all read that field afterwards. Actions that need an account
 * check the application's login state first and otherwise open PreLoginActivity. Server calls go
 * through DynamicModel with errors shown as toasts, and on success they change the local post,
 * some also reloading the list; on back the changed post is returned to the caller as the result.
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

import com.elvovo.edu.ucenter.common.messages.Message;
import com.jakewharton.rxbinding.view.RxView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.list.BeamListActivity;
import com.jude.beam.expansion.list.ListConfig;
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

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Serves both as the view click listener for the like, comment and forward bars and as the
 * adapter's item click listener for rows. Items are typed Object because the list holds comments
 * alongside other entries.
 */
@RequiresPresenter(DynamicLongPresenter.class)
public class DynamicLongActivity extends BeamListActivity<DynamicLongPresenter, Object> implements View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.dynamic_follows_content_thumbup)
    ImageView dynamicFollowsContentThumbup;
    @BindView(R.id.ll_thumb_up)
    LinearLayout llThumbUp;
    @BindView(R.id.ll_comment)
    View llComment;
    @BindView(R.id.ll_forward)
    View llForward;

    /**
     * Set only by getHeader and null until then; the like, comment, forward, collect and share
     * handlers all dereference it.
     */
    Dynamic dynamic;

    @BindView(R.id.image_share)
    ImageView imageShare;
    /**
     * Cached in onCreate and used for login checks, the current user's profile id and the student
     * flag.
     */
    XApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setupView, which attaches listeners to the bound fields.
        ButterKnife.bind(this);
        setupView();
        // Assigned after the listeners are attached; this works because they read app only when a
        // click arrives.
        app = (XApplication)getApplication();
    }

    private void setupView() {
        llThumbUp.setOnClickListener(this);
        // Row taps go to onItemClick, while the three bars share onClick and are told apart there
        // by view id.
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
        // Turns off the empty-state view, load-more and the no-more footer for this list.
        return super.getConfig()
                .setContainerEmptyAble(false)
                .setLoadmoreAble(false)
                .setNoMoreAble(false);

    }

    @Override
    public int getViewType(int position) {
        // Comments map to view type 1 and every other item to 2. getViewHolder relies on the same
        // pairing, so the two must change together.
        return getPresenter().getAdapter().getItem(position) instanceof DynamicComment ? 1 : 2;
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new DynamicCommentViewHolder(parent) : new DynamicFowardViewHolder(parent);
    }

    /**
     * dynamicLikes may be null, in which case no liker avatars are added. The final setTool call
     * reads dynamic, so it must stay after the assignment below.
     */
    public View getHeader(ViewGroup parent, final Dynamic dynamic, List<DynamicLike> dynamicLikes) {
        this.dynamic = dynamic;
        View view = getLayoutInflater().inflate(R.layout.head_of_dynamic_detail_long, parent, false);

        CircleImageView avatar = (CircleImageView) view.findViewById(R.id.dynamic_follows_item_avatar);
        // The avatar is resized to 300 by 300 pixels, with the default head shown while it loads.
        Picasso.with(this).load(ImageModel.getXueDouImage(dynamic.getHeadUrl())).placeholder(R.drawable.default_head_img).resize(300, 300).into(avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DynamicLongActivity.this, UserProfileActivity.class);
                i.putExtra("user_profile_id", dynamic.getUserProfileId());
                startActivity(i);

            }
        });
        ((TextView) view.findViewById(R.id.dynamic_follows_content_long_title)).setText(dynamic.getTitle());
        ((TextView) view.findViewById(R.id.dynamic_follows_item_name)).setText(dynamic.getUserName());
        ((TextView) view.findViewById(R.id.dynamic_follows_item_time)).setText(new JTimeTransform(dynamic.getPublishTime()).toString(new JTimeTransform.RecentDateFormat("MM-dd HH:mm")));
        TextView longPostContent = (TextView) view.findViewById(R.id.dynamic_follows_content_long);
        // The suffix is an ellipsis followed by a four-character label, and both spans run from
        // source.length() - 4 to the end. For 10 characters of content, source has 17 and the
        // spans cover indexes 13 to 17, exactly the label, so changing the suffix length shifts
        // them.
        final String source = dynamic.getContent() + "...全文详情";
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.name_color)), source.length() - 4, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ArticleSpan(DynamicLongActivity.this) {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(DynamicLongActivity.this, DynamicLongDetailActivity.class);
                i.putExtra("dynamic", dynamic);
                startActivity(i);
            }
        }, source.length() - 4, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets the clickable span receive taps; without it the label would be
        // coloured but inert.
        longPostContent.setMovementMethod(LinkMovementMethod.getInstance());
        longPostContent.setText(spannableString);
        // A tap anywhere on the content block opens the same full-post screen as the label.
        view.findViewById(R.id.dynamic_follows_content_layout_long).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(DynamicLongActivity.this, DynamicLongDetailActivity.class);
                i.putExtra("dynamic", dynamic);
                startActivity(i);
            }
        });
        final ImageView imgCollect = (ImageView) view.findViewById(R.id.dynamic_follows_item_control);
        // Only 1 shows the collected icon; any other value shows the plain one.
        if (dynamic.getIsCollected() == 1) {
            imgCollect.setImageResource(R.drawable.collected_dynamic);
        } else {
            imgCollect.setImageResource(R.drawable.collect);
        }

        imgCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (app.isLogin()) {
                    // Disabling the icon keeps a second collect or uncollect from starting while
                    // one is running; collect and unCollect re-enable it when their request ends.
                    imgCollect.setClickable(false);
                    if (dynamic.getIsCollected() == 0) {
                        collect(imgCollect);
                    } else {
                        unCollect(imgCollect);
                    }
                } else {
                    startActivity(new Intent(DynamicLongActivity.this, PreLoginActivity.class));
                }
            }
        });

        // Image paths are joined by semicolons, so a.jpg;b.jpg gives two grid cells; a null or
        // empty path leaves the grid without an adapter.
        if (!TextUtils.isEmpty(dynamic.getImgpath())) {
            ExGridView pictures = (ExGridView) view.findViewById(R.id.dynamic_follows_content_long_grid);
            pictures.setColumnCount(3);
            pictures.setAdapter(new NetImageAdapter(this, dynamic.getImgpath().split(";")));
        }
        ((TextView) view.findViewById(R.id.praise_text)).setText(dynamic.getLikeNum() + "点赞");
        ((TextView) view.findViewById(R.id.text_num_comment)).setText(dynamic.getCommentNum() + "");
        ((TextView) view.findViewById(R.id.text_num_forward)).setText(dynamic.getForwardNum() + "");

        ExGridView praiseMember = (ExGridView) view.findViewById(R.id.praise_member);
        if (dynamicLikes != null) {
            // Each liker gets its own avatar, added in list order, and a tap on it opens that
            // user's profile.
            for (final DynamicLike like : dynamicLikes) {
                CircleImageView imageView = new CircleImageView(DynamicLongActivity.this);
                Picasso.with(DynamicLongActivity.this).load(ImageModel.getXueDouImage(like.getHeadUrl())).placeholder(R.drawable.default_head_img).into(imageView);
                praiseMember.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(DynamicLongActivity.this, UserProfileActivity.class);
                        i.putExtra("user_profile_id", like.getUserProfileId());
                        startActivity(i);
                    }
                });
            }
        }
        // The header's comment and forward buttons hand off to the presenter, whereas the bars
        // handled in onClick open separate screens.
        RxView.clicks(view.findViewById(R.id.btn_comment)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DynamicLongActivity.this.getPresenter().showComment();
            }
        });
        RxView.clicks(view.findViewById(R.id.btn_foward)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DynamicLongActivity.this.getPresenter().showFoward();
            }
        });

        setTool();
        return view;
    }

    private void setTool() {
        // The share image belongs to the activity layout rather than the header, so its listener
        // is set again each time a header is built.
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // A liked state of 1 shows the filled icon and anything else the plain one.
        dynamicFollowsContentThumbup.setImageResource(dynamic.getIsLiked() == 1 ?
                R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
    }


    /**
     * Wired through the view binder's debounced listener rather than setupView.
     */
    @OnClick(R.id.image_back)
    void back(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Without login the user is sent to PreLoginActivity and the tapped action does not run.
        if (!app.isLogin()) {
            startActivity(new Intent(DynamicLongActivity.this, PreLoginActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.ll_thumb_up:
                    // 0 means not yet liked, so the tap likes; any other value unlikes.
                    if (dynamic.getIsLiked() == 0) {
                        thumbUp();
                    } else {
                        unThumbUp();
                    }
                    break;
                case R.id.ll_comment:
                    Intent intent = new Intent(DynamicLongActivity.this, CommentActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    // Started for a result so that onActivityResult can reload the list when the
                    // comment screen returns RESULT_OK.
                    startActivityForResult(intent, 10001);
                    break;
                case R.id.ll_forward:
                    Intent forwardIntent = new Intent(DynamicLongActivity.this, ForwardActivity.class);
                    forwardIntent.putExtra("dynamic", dynamic);
                    forwardIntent.putExtra("type", 1);
                    startActivity(forwardIntent);
                    break;
                default:
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Hands back the post with any like and collect changes made here. The back image also
        // ends up here through back(). setResult has to come before super.onBackPressed, which
        // finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("dynamic", dynamic);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * The position indexes the adapter's mixed list. Taps on items that are not comments are
     * ignored. Tapping one's own comment offers deletion, and tapping anyone else's opens a reply.
     */
    @Override
    public void onItemClick(int position) {
        Object item = getPresenter().getAdapter().getItem(position);
        if (!(item instanceof DynamicComment)) {
            return;
        }
        final DynamicComment dynamicComment = (DynamicComment) item;
        if (dynamicComment.getUserProfileId() == app.getUserProfileId()) {
            // A full-width, wrap-height dialog pinned to the bottom of the window that the back
            // key can cancel.
            final Dialog mBottomSheetDialog = new Dialog(DynamicLongActivity.this, R.style.MaterialDialogSheet);
            View view = getLayoutInflater().inflate(R.layout.dialog_comment_self, null);
            mBottomSheetDialog.setContentView(view);
            view.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request starts and the sheet closes at once, without waiting for
                    // the server's answer.
                    delCommentSelf(dynamicComment, position);
                    mBottomSheetDialog.dismiss();
                }
            });

            mBottomSheetDialog.setCancelable(true);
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
        // Handed to the share manager for every request code, so share callbacks arrive whatever
        // the code.
        ShareManager.getInstance(DynamicLongActivity.this).onActivityResult(DynamicLongActivity.this, requestCode, resultCode, data);
        // 10001 is the request code used by both the comment bar and reply; a successful return
        // reloads the list.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            getPresenter().onRefresh();
        }
    }

    /**
     * On success the list reloads from the presenter; on failure ErrorTransform shows the server
     * error as a toast and nothing else changes.
     */
    private void delCommentSelf(DynamicComment comment, final int position) {
        DynamicModel.getInstance().deleteComment(dynamic.getId(), comment.getId())
                .compose(new ErrorTransform<Message>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        JUtils.Toast("删除成功");
                        getPresenter().onRefresh();
                    }
                });
    }

    private void reply(int position) {
        Intent intent = new Intent(DynamicLongActivity.this, CommentActivity.class);
        intent.putExtra("dynamic", dynamic);
        // reply is reached only from onItemClick after its instanceof check, so this item is a
        // comment.
        intent.putExtra("dynamicComment", (DynamicComment) getPresenter().getAdapter().getItem(position));
        startActivityForResult(intent, 10001);
    }


    private void collect(final ImageView imgCollect) {
        // doAfterTerminate runs on success and on error alike, so the icon is clickable again
        // either way.
        DynamicModel.getInstance().collectDynamic(dynamic.getId()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                imgCollect.setClickable(true);
            }
        }).compose(new ErrorTransform<Integer>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer message) {

                        JUtils.Toast("收藏成功");
                        // Local state changes only after the server confirms, and no list reload
                        // follows, so the icon swap is the only visible change.
                        dynamic.setIsCollected(1);
                        imgCollect.setImageResource(R.drawable.collected_dynamic);
                    }
                });
    }

    /**
     * Mirrors collect: the icon is re-enabled when the request ends, and on success the post is
     * marked uncollected.
     */
    private void unCollect(final ImageView imgCollect) {
        DynamicModel.getInstance().unCollectDynamic(dynamic.getId()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                imgCollect.setClickable(true);
            }
        }).compose(new ErrorTransform<Integer>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer message) {
                        JUtils.Toast("取消收藏成功");
                        dynamic.setIsCollected(0);
                        imgCollect.setImageResource(R.drawable.collect);
                    }
                });
    }


    private void thumbUp() {
        // The second argument to like is 2 for students and 1 otherwise.
        DynamicModel.getInstance().like(dynamic.getId(), app.isStudent() ? 2 : 1)
                .compose(new ErrorTransform<Integer>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer message) {
                        // The local flag and count change before the reload, so a count of 5
                        // becomes 6. These values go back to the caller on back.
                        dynamic.setIsLiked(1);
                        dynamic.setLikeNum(dynamic.getLikeNum() + 1);
                        getPresenter().onRefresh();
                    }
                });
    }

    private void unThumbUp() {
        DynamicModel.getInstance().unLike(dynamic.getId())
                .compose(new ErrorTransform<Integer>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer message) {
                        dynamic.setIsLiked(0);
                        // Lowers the count by one, so 6 returns to 5, and clears the liked flag
                        // before the reload.
                        dynamic.setLikeNum(dynamic.getLikeNum() - 1);
                        getPresenter().onRefresh();
                    }
                });
    }

    /**
     * Shares the post's text and image path string through the share manager. Each callback shows
     * a toast naming the platform, and errors are also logged.
     */
    public void share() {
        String content = dynamic.getContent();
        ShareManager.getInstance(DynamicLongActivity.this).shareContent(DynamicLongActivity.this,
                content, "http://url.cn/2EAOTU5", "学兜分享", dynamic.getImgpath(), new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(DynamicLongActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        JUtils.Log(t.getMessage());
                        Toast.makeText(DynamicLongActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(DynamicLongActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
