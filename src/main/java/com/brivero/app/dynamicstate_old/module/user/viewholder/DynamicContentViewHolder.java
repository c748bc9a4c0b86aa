/*
 * Shows one post as a row in a RecyclerArrayAdapter list and handles taps on it. setData writes
 * the post into the bound views and rebuilds the comment lines. The constructor sends taps on the
 * like, comment and forward areas, the control icon and the whole row to onClick, which dispatches
 * on the view id. Each branch except the row tap first checks login and opens PreLoginActivity
 * when the user is logged out. Server calls go through DynamicModel with errors shown as toasts,
 * and their success handlers update the Dynamic objects and then either these views or the shared
 * adapter. The dynamic field changes on every setData as rows are recycled, so asynchronous
 * handlers capture the post that was tapped.
 */
package com.brivero.app.dynamicstate_old.module.user.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.utils.JUtils;
import com.squareup.picasso.Picasso;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.JTimeTransform;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.module.follow.CommentActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicDetailActivity;
import com.brivero.app.dynamicstate_old.module.follow.ForwardActivity;
import com.brivero.app.dynamicstate_old.module.follow.ReportActivity;
import com.brivero.app.dynamicstate_old.widget.UserClickableSpan;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Abstract; a subclass chooses the layout resource, and that layout must contain every id bound
 * below or binding fails.
 */
public abstract class DynamicContentViewHolder extends BaseViewHolder<Dynamic> implements View.OnClickListener {

    /**
     * Shared list adapter, used to remove a deleted post, to find a row's position and to update
     * every post by an author after a follow change.
     */
    RecyclerArrayAdapter<Dynamic> adapter;
    /**
     * The post most recently passed to setData; it is replaced whenever the recycled row is
     * rebound.
     */
    Dynamic dynamic;

    public DynamicContentViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.adapter = adapter;
        // Binding must come before the listener calls below, since those fields are still null
        // until ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        llThumbUp.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llForward.setOnClickListener(this);
        control.setOnClickListener(this);
        // The row itself is the only other view registered here, so in onClick it is the one that
        // reaches the default branch.
        this.itemView.setOnClickListener(this);
    }

    @BindView(R.id.dynamic_follows_item_avatar)
    ImageView avatar;//头像
    @BindView(R.id.dynamic_follows_item_name)
    TextView authorName;//作者姓名
    @BindView(R.id.image_identify)
    ImageView identify;//身份识别
    @BindView(R.id.dynamic_follows_item_time)
    TextView time;//时间
    @BindView(R.id.dynamic_follows_item_control)
    ImageView control;//右上控制
    @BindView(R.id.ll_thumb_up)
    View llThumbUp;
    @BindView(R.id.ll_comment)
    View llComment;
    @BindView(R.id.ll_forward)
    View llForward;
    @BindView(R.id.dynamic_follows_content_thumbup)
    ImageView thumbUpImage;//点赞图片
    @BindView(R.id.dynamic_follows_content_thumbup_num)
    TextView thumbUpNum;//点赞数目
    @BindView(R.id.dynamic_follows_content_comment_num)
    TextView commentNum;//评论数目
    @BindView(R.id.dynamic_follows_content_forward_num)
    TextView forwardNum;//转发数目
    /**
     * Container for the comment text lines, emptied and rebuilt on each setData.
     */
    @BindView(R.id.dynamic_follows_content_comments)
    LinearLayout commentsLayout;


    @Override
    public void setData(Dynamic data) {
        this.dynamic = data;
        // A null or empty head URL falls back to the bundled default avatar.
        if (TextUtils.isEmpty(data.getHeadUrl())) {
            Picasso.with(getContext()).load(R.drawable.default_head_img).into(avatar);
        }else {
            // Remote avatars are resized to 300 by 300 pixels before display.
            Picasso.with(getContext()).load(ImageModel.getXueDouImage(data.getHeadUrl())).resize(300, 300).into(avatar);
        }
        // A non-empty remark name takes precedence over the author's user name.
        authorName.setText(StringUtils.isEmpty(data.getRemarkName())? data.getUserName() : data.getRemarkName());
        time.setText(new JTimeTransform(data.getPublishTime()).toString(new JTimeTransform.RecentDateFormat("MM-dd HH:mm")));
        // Appending "" turns the count into text, since TextView.setText with an int would treat
        // it as a string resource id. Likes show their number even at zero.
        thumbUpNum.setText(data.getLikeNum() + "");
        // Only an isLiked value of 1 shows the filled icon; any other value shows the outline one.
        thumbUpImage.setImageResource(data.getIsLiked() == 1 ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
        // A count of zero shows the label text instead of the number; for example 0 shows "评论"
        // while 3 shows "3".
        commentNum.setText(data.getCommentNum() == 0 ? "评论" : data.getCommentNum() + "");
        forwardNum.setText(data.getForwardNum() == 0 ? "转发" : data.getForwardNum() + "");
        // The identify badge is shown only when the check status equals 5 and is removed from
        // layout otherwise.
        if (data.getCheckStatus() == 5) {
            identify.setVisibility(View.VISIBLE);
        } else {
            identify.setVisibility(View.GONE);
        }

        // Rows are recycled, so old comment lines must be removed first or the previous post's
        // comments would remain.
        commentsLayout.removeAllViews();
        List<DynamicComment> commentList = data.getCommentList();
        // A null list hides the container, while an empty list leaves it visible with no lines.
        if (commentList != null) {
            commentsLayout.setVisibility(View.VISIBLE);
            // Sorts in place by comment time, newest first, so the post's own list is reordered as
            // well.
            Collections.sort(commentList, new Comparator<DynamicComment>() {
                @Override
                public int compare(DynamicComment lhs, DynamicComment rhs) {
                    return (int) (rhs.getCommentTime() - lhs.getCommentTime());
                }
            });
            for (int i = 0; i < commentList.size(); i++) {
                final DynamicComment comment = commentList.get(i);
                TextView temp = new TextView(getContext());
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) commentsLayout.getLayoutParams();
                // A missing user name is replaced on the comment object itself, so the span
                // lengths below never measure a null name.
                if (TextUtils.isEmpty(comment.getUserName())) {
                    comment.setUserName("无名");
                }
                SpannableString span;
                // With getpId equal to zero the line reads "name：content"; otherwise it reads
                // "name回复pName：content", and pId is given as the profile id for the second
                // clickable span.
                if (comment.getpId() == 0) {
                    span = new SpannableString(comment.getUserName() + "：" + comment.getContent());
                    // Only the author name is clickable, covering characters 0 up to its length;
                    // for example name "ab" spans 0 to 2.
                    span.setSpan(new UserClickableSpan(getContext(), comment.getUserProfileId()), 0, comment.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    span = new SpannableString(comment.getUserName() + "回复" + comment.getpName() + "：" + comment.getContent());
                    span.setSpan(new UserClickableSpan(getContext(), comment.getUserProfileId()), 0, comment.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The second span skips the two-character "回复" separator. For example, name
                    // "ab" and pName "cd" give the range 4 to 6; a null pName is measured as the
                    // "null" the text shows.
                    span.setSpan(new UserClickableSpan(getContext(), comment.getpId()), comment.getUserName().length() + 2, comment.getUserName().length() + String.valueOf(comment.getpName()).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                temp.setText(span);
                // Each line captures its own final comment, so tapping a line opens onCommentClick
                // for that comment.
                temp.setOnClickListener(v -> {
                    onCommentClick(comment);
                });
                commentsLayout.addView(temp);
            }
        } else {
            commentsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // item keeps the post tapped now, because dynamic may be rebound to another post before
        // the server replies.
        final Dynamic item = dynamic;
        switch (view.getId()) {
            case R.id.ll_thumb_up:
                if (!XApplication.getInstance().isLogin()) {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                    return;
                }
                // An isLiked value of 0 sends a like; any other value sends an unlike.
                if (dynamic.getIsLiked() == 0) {
                    // The second argument is 2 for a student user and 1 otherwise.
                    DynamicModel.getInstance()
                            .like(dynamic.getId(),XApplication.getInstance().isStudent()? 2 : 1)
                            .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                            .subscribe(s -> {
                                // Local state changes only after server success; for example a
                                // like count of 4 becomes 5 and the icon turns filled.
                                item.setIsLiked(1);
                                item.setLikeNum(item.getLikeNum() + 1);
                                // The views are redrawn only if this holder still shows the same
                                // object; otherwise just the stored item is updated.
                                if (dynamic == item) {
                                    thumbUpNum.setText(dynamic.getLikeNum() + "");
                                    thumbUpImage.setImageResource(dynamic.getIsLiked() == 1 ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
                                }
                                JUtils.Toast("点赞成功");
                            });
                }else {
                    DynamicModel.getInstance()
                            .unLike(dynamic.getId())
                            .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                            .subscribe(s -> {
                                item.setIsLiked(0);
                                // Reverses the like after success, for example 5 likes drop to 4.
                                item.setLikeNum(item.getLikeNum() - 1);
                                if (dynamic == item) {
                                    thumbUpNum.setText(dynamic.getLikeNum() + "");
                                    thumbUpImage.setImageResource(dynamic.getIsLiked() == 1 ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
                                }
                                JUtils.Toast("已取消");
                            });
                }
                break;
            case R.id.ll_comment:
                if (!XApplication.getInstance().isLogin()) {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                    return;
                }
                // The context is cast to Activity, so this holder must live in an Activity to
                // start CommentActivity for a result with Config.Code_NeedRefresh.
                Intent i = new Intent(getContext(), CommentActivity.class);
                i.putExtra("dynamic", dynamic);
                ((Activity) getContext()).startActivityForResult(i, Config.Code_NeedRefresh);
                break;
            case R.id.ll_forward:
                if (!XApplication.getInstance().isLogin()) {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                    return;
                }
                // Forwarding follows the same pattern, passing the whole post as the "dynamic"
                // extra.
                Intent i2 = new Intent(getContext(), ForwardActivity.class);
                i2.putExtra("dynamic", dynamic);
                ((Activity) getContext()).startActivityForResult(i2, Config.Code_NeedRefresh);

                break;
            case R.id.dynamic_follows_item_control:
                if (!XApplication.getInstance().isLogin()) {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                    return;
                }
                final Dialog mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
                // On the user's own post the sheet offers making it private or deleting it; on
                // another user's post it offers follow or unfollow and report.
                if (dynamic.getUserProfileId() == XApplication.getInstance().getUserProfileId()) {
                    final View view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_own, null);
                    mBottomSheetDialog.setContentView(view1);
                    view1.findViewById(R.id.text_own).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setDynamicPrivate();
                            mBottomSheetDialog.dismiss();
                        }
                    });
                    view1.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDynamic();
                            mBottomSheetDialog.dismiss();
                        }
                    });
                } else {
                    final View view2 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_other, null);
                    mBottomSheetDialog.setContentView(view2);
                    TextView attention = (TextView) view2.findViewById(R.id.text_un_attention);
                    // The label follows isAttended: 1 shows "取消关注", any other value shows "关注".
                    if (dynamic.getIsAttended() == 1) {
                        attention.setText("取消关注");
                    } else {
                        attention.setText("关注");
                    }
                    view2.findViewById(R.id.text_un_attention).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attention();
                            mBottomSheetDialog.dismiss();
                        }
                    });
                    view2.findViewById(R.id.text_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            report();
                            mBottomSheetDialog.dismiss();
                        }
                    });
                }
                mBottomSheetDialog.setCancelable(true);
                // Full width, content height and bottom gravity make the dialog sit at the foot of
                // the screen like a sheet.
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();
                break;
            default:
                // Reached by a tap on the row itself; it opens the detail screen for this post.
                Intent dyIntent = new Intent(getContext(), DynamicDetailActivity.class);
                dyIntent.putExtra("dynamic", dynamic);
                ((Activity) getContext()).startActivityForResult(dyIntent, Config.Code_NeedRefresh);
                break;
        }
    }

    /**
     * Passes the post id, the author's profile id, user name and content as separate extras rather
     * than the whole post.
     */
    private void report() {
        Intent intent=new Intent(getContext(),ReportActivity.class);
        intent.putExtra("dynamic_id",dynamic.getId());
        intent.putExtra("user_profile_id",dynamic.getUserProfileId());
        intent.putExtra("reported_user_name",dynamic.getUserName());
        intent.putExtra("reported_content",dynamic.getContent());
        getContext().startActivity(intent);
    }

    /**
     * Success only shows a toast; the local post and the row are left unchanged.
     */
    private void setDynamicPrivate() {
        DynamicModel.getInstance()
                .setDinamicPrivate(dynamic.getId())
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(s -> {
                    JUtils.Toast("成功");
                });
    }

    /**
     * On success the item tapped is removed by identity, even if the row was rebound meanwhile.
     */
    private void deleteDynamic() {
        // target is captured so the removal below acts on the post that was tapped.
        final Dynamic target = dynamic;
        DynamicModel.getInstance()
                .deleteDynamic(dynamic.getId())
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(s -> {
                    JUtils.Toast("成功");
                    adapter.remove(target);
                });
    }

    private void attention() {
        final Dynamic item = dynamic;
        if (XApplication.getInstance().isLogin()) {
            // Any isAttended value other than 1 counts as not followed, so a follow request is
            // sent.
            if (dynamic.getIsAttended() != 1) {
                DynamicModel.getInstance()
                        .attention(dynamic.getUserProfileId(), dynamic.getUsertype(),XApplication.getInstance().isStudent()? 2 : 1)
                        .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                        .subscribe(s -> {
                            // Every post in the adapter by the same author is updated, not just
                            // this one, and then the whole list is redrawn because several rows
                            // may change.
                            for (int i = 0; i < adapter.getCount(); i++) {
                                Dynamic temp = adapter.getItem(i);
                                if (temp.getUserProfileId() == item.getUserProfileId()) {
                                    temp.setIsAttended(1);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            JUtils.Toast("关注成功");
                        });
            } else {
                DynamicModel.getInstance()
                        .unattention(dynamic.getUserProfileId())
                        .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                        .subscribe(s -> {
                            // Same sweep as for following, setting isAttended back to 0 on each
                            // matching post.
                            for (int i = 0; i < adapter.getCount(); i++) {
                                Dynamic temp = adapter.getItem(i);
                                if (temp.getUserProfileId() == item.getUserProfileId()) {
                                    temp.setIsAttended(0);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            JUtils.Toast("取消成功");
                        });
            }
        } else {
            getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
        }
    }

    /**
     * On the user's own comment a delete sheet opens; on anyone else's, CommentActivity opens with
     * both the post and the comment as extras.
     */
    private void onCommentClick(final DynamicComment comment) {
        final Dialog mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
        if (comment.getUserProfileId() == XApplication.getInstance().getUserProfileId()) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_self, null);
            mBottomSheetDialog.setContentView(view);
            view.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delCommentSelf(comment);
                    mBottomSheetDialog.dismiss();
                }
            });
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();
        } else {
            Intent intent = new Intent(getContext(), CommentActivity.class);
            intent.putExtra("dynamic", dynamic);
            intent.putExtra("dynamicComment", comment);
            ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
        }
    }

    /**
     * After server success the comment is removed from the bound post's list, and that row is
     * refreshed by its adapter position so setData rebuilds its comment lines.
     */
    private void delCommentSelf(final DynamicComment comment) {
        DynamicModel.getInstance()
                .deleteComment(dynamic.getId(), comment.getId())
                .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                .subscribe(s -> {
                    JUtils.Toast("删除成功");
                    dynamic.getCommentList().remove(comment);
                    int position = adapter.getPosition(dynamic);
                    // notifyItemChanged rebinds only this row, which is enough because only this
                    // post's comment list changed.
                    adapter.notifyItemChanged(position);
                });
    }
}
