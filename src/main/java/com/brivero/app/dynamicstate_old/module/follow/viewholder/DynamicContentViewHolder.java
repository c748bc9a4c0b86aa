/*
 * A list row holder that renders one Dynamic (avatar, author name, time, like, comment and forward
 * counts, status badges and a list of comment lines) and routes taps on its parts to login,
 * detail, comment, forward, profile or report screens, or to bottom-sheet dialogs. setData stores
 * the current item in the dynamic field, which onClick and every private helper read. Server
 * actions go through DynamicModel observables composed with an ErrorTransform that toasts server
 * errors. Success callbacks change the shared Dynamic objects and then refresh the views or the
 * adapter. Each subclass supplies its own layout id, which must contain every bound view id.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvovo.edu.ucenter.common.messages.Message;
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
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.dynamicstate_old.widget.UserClickableSpan;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public abstract class DynamicContentViewHolder extends BaseViewHolder<Dynamic> implements View.OnClickListener {

    /**
     * Package-visible, not private, because the generated binder assigns these fields directly.
     */
    @BindView(R.id.dynamic_follows_item_avatar)
    ImageView avatar;
    @BindView(R.id.dynamic_follows_item_name)
    TextView authorName;
    @BindView(R.id.dynamic_follows_item_time)
    TextView time;
    @BindView(R.id.dynamic_follows_item_control)
    ImageView control;
    @BindView(R.id.ll_thumb_up)
    View llThumbUp;
    @BindView(R.id.ll_comment)
    View llComment;
    @BindView(R.id.ll_forward)
    View llForward;
    @BindView(R.id.dynamic_follows_content_thumbup)
    ImageView thumbUpImage;
    @BindView(R.id.dynamic_follows_content_thumbup_num)
    TextView thumbUpNum;
    @BindView(R.id.dynamic_follows_content_comment_num)
    TextView commentNum;
    @BindView(R.id.dynamic_follows_content_forward_num)
    TextView forwardNum;
    @BindView(R.id.dynamic_follows_content_comments)
    LinearLayout commentsLayout;
    @BindView(R.id.image_identify)
    ImageView identify;
    @BindView(R.id.image_private)
    ImageView imagePrivate;
    /**
     * Set on every setData call and read later by click handlers and network callbacks; it is null
     * until the first bind.
     */
    Dynamic dynamic;
    /**
     * Used to remove a deleted row, to find this row's position and to update sibling rows after a
     * follow change.
     */
    RecyclerArrayAdapter<Dynamic> adapter;

    /**
     * The layout id goes to the base class, which inflates it into itemView. Binding must come
     * before the listener calls because the fields are null until then.
     */
    public DynamicContentViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent, @LayoutRes int id) {
        super(parent, id);
        this.adapter = adapter;
        butterknife.ButterKnife.bind(this, itemView);
        llThumbUp.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llForward.setOnClickListener(this);
        avatar.setOnClickListener(this);
        authorName.setOnClickListener(this);
        control.setOnClickListener(this);
        // The whole row shares this listener. Taps that do not land on one of the named children
        // reach the default branch of onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void setData(Dynamic dynamic) {
        // Stored first, because the listeners set in the constructor read this field whenever they
        // fire.
        this.dynamic = dynamic;
        // A null or empty head URL shows the bundled default avatar. Otherwise the converted URL
        // is loaded and resized to 300x300.
        if (TextUtils.isEmpty(dynamic.getHeadUrl()))
            Picasso.with(getContext()).load(R.drawable.default_head_img).into(avatar);
        else
            Picasso.with(getContext()).load(ImageModel.getXueDouImage(dynamic.getHeadUrl())).resize(300, 300).into(avatar);
        // A non-empty remark name takes priority over the author's own user name.
        authorName.setText(StringUtils.isEmpty(dynamic.getRemarkName()) ? dynamic.getUserName() : dynamic.getRemarkName());
        time.setText(new JTimeTransform(dynamic.getPublishTime()).toString(new JTimeTransform.RecentDateFormat("MM-dd HH:mm")));
        thumbUpNum.setText(dynamic.getLikeNum() + "");
        // Only an isLiked value of 1 shows the filled icon; any other value shows the plain one.
        thumbUpImage.setImageResource(dynamic.getIsLiked() == 1 ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
        // A count of zero shows a fixed label instead of the digit 0. For example, 0 gives the
        // label and 3 gives "3".
        commentNum.setText(dynamic.getCommentNum() == 0 ? "评论" : dynamic.getCommentNum() + "");
        forwardNum.setText(dynamic.getForwardNum() == 0 ? "转发" : dynamic.getForwardNum() + "");
        // Only a check status of 5 shows the identify badge. GONE, not INVISIBLE, lets the name
        // row close up the space.
        if (dynamic.getCheckStatus() == 5)
            identify.setVisibility(View.VISIBLE);
        else
            identify.setVisibility(View.GONE);
        imagePrivate.setVisibility(dynamic.getIsprivate() == 1 ? View.VISIBLE : View.GONE);
        // Rows are recycled, so comment views left from the previous item must be cleared before
        // new ones are added.
        commentsLayout.removeAllViews();
        List<DynamicComment> commentList = dynamic.getCommentList();
        // A null list hides the whole block. An empty list leaves it visible with no children.
        if (commentList != null) {
            commentsLayout.setVisibility(View.VISIBLE);
            // Sorts the Dynamic's own list in place, newest first, so the new order persists on
            // the model. Times 100, 300 and 200 end up as 300, 200, 100. Long.compare avoids the
            // overflow a subtraction could cause.
            Collections.sort(commentList, new Comparator<DynamicComment>() {
                @Override
                public int compare(DynamicComment lhs, DynamicComment rhs) {
                    //从晚到早排
                    return Long.compare(rhs.getCommentTime(), lhs.getCommentTime());
                }
            });

            for (int i = 0; i < commentList.size(); i++) {
                final DynamicComment comment = commentList.get(i);
                // The fallback name is written onto the comment object itself, so later binds and
                // the click handler see it too.
                if (TextUtils.isEmpty(comment.getUserName())) {
                    comment.setUserName("无名");
                }
                SpannableString content;
                // pId 0 marks a top-level comment rendered as name, colon, content. The clickable
                // span covers just the name, so "Ann" spans 0 to 3.
                if (comment.getpId() == 0) {
                    content = new SpannableString(comment.getUserName() + "：" + comment.getContent());
                    content.setSpan(new UserClickableSpan(getContext(), comment.getUserProfileId()), 0, comment.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // A reply puts a two-character connector and the parent's name between the
                    // author and the colon. With "Ann" replying to "Bo", the author span is 0 to 3
                    // and the parent span starts after the connector, giving 5 to 7.
                    content = new SpannableString(comment.getUserName() + "回复" + comment.getpName() + "：" + comment.getContent());
                    content.setSpan(new UserClickableSpan(getContext(), comment.getUserProfileId()), 0, String.valueOf(comment.getUserName()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The parent span uses getpId as the profile id and the offsets are computed
                    // from the same strings built above, so the span lands on the parent name.
                    content.setSpan(new UserClickableSpan(getContext(), comment.getpId()), String.valueOf(comment.getUserName()).length() + 2, String.valueOf(comment.getUserName()).length() + String.valueOf(comment.getpName()).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                TextView comment1 = new TextView(getContext());
                comment1.setMovementMethod(LinkMovementMethod.getInstance());//必须设置这一条 否则点击无效
                // Adds a 2dp top gap between stacked comment lines.
                comment1.setPadding(0, JUtils.dip2px(2), 0, 0);
                comment1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                comment1.setText(content);
                // The final comment is captured per iteration, so each line's tap opens the menu
                // for its own comment.
                comment1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClick(comment);
                    }
                });
                commentsLayout.addView(comment1);
            }
        } else {
            commentsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The item is captured at tap time, so the like callbacks change the item that was tapped
        // even if the holder is rebound before the server answers.
        final Dynamic item = dynamic;
        switch (v.getId()) {
            case R.id.ll_thumb_up:
                if (XApplication.getInstance().isLogin()) {
                    // isLiked 0 sends a like. Any other value sends an unlike.
                    if (dynamic.getIsLiked() == 0) {
                        // The second argument is 2 for a student session and 1 otherwise.
                        DynamicModel.getInstance().like(dynamic.getId(), XApplication.getInstance().isStudent() ? 2 : 1).compose(new ErrorTransform<Integer>(ErrorTransform.ServerErrorHandler.TOAST)).subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer message) {
                                // The model is changed before the views are touched, so a later
                                // rebind of this item shows the new count.
                                item.setIsLiked(1);
                                item.setLikeNum(item.getLikeNum() + 1);
                                // The views are refreshed only when the holder still shows the
                                // same object, compared by reference. A recycled holder keeps the
                                // other item's display.
                                if (dynamic == item) {
                                    thumbUpNum.setText(dynamic.getLikeNum() + "");
                                    thumbUpImage.setImageResource(dynamic.getIsLiked() == 1 ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
                                }
                                JUtils.Toast("点赞成功");
                            }
                        });
                    } else {
                        DynamicModel.getInstance().unLike(dynamic.getId()).compose(new ErrorTransform<Integer>(ErrorTransform.ServerErrorHandler.TOAST)).subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer message) {
                                item.setIsLiked(0);
                                // Mirrors the like path with a decrement. For example, 5 likes
                                // become 4 and the icon reverts.
                                item.setLikeNum(item.getLikeNum() - 1);
                                if (dynamic == item) {
                                    thumbUpNum.setText(dynamic.getLikeNum() + "");
                                    thumbUpImage.setImageResource(dynamic.getIsLiked() == 1 ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
                                }
                                JUtils.Toast("已取消");
                            }
                        });
                    }
                } else {
                    // Without a login no request is sent and the login screen opens instead.
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                }
                break;
            case R.id.ll_comment:
                if (XApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), CommentActivity.class);
                    // startActivityForResult needs getContext to be an Activity, otherwise the
                    // cast throws. The result code lets the caller refresh when the screen
                    // returns.
                    intent.putExtra("dynamic", dynamic);
                    ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                } else {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                }
                break;

            case R.id.ll_forward:
                if (XApplication.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), ForwardActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                } else {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                }
                break;
            // The avatar and the author name open the same profile screen, and neither checks the
            // login.
            case R.id.dynamic_follows_item_avatar:
                Intent userProfileIntent = new Intent(getContext(), UserProfileActivity.class);
                userProfileIntent.putExtra("user_profile_id", dynamic.getUserProfileId());
                ((Activity) getContext()).startActivityForResult(userProfileIntent, Config.Code_NeedRefresh);
                break;
            case R.id.dynamic_follows_item_control:
                // A single dialog instance is built per tap. When the viewer's profile id matches
                // the author's, the sheet offers private and delete, otherwise follow toggle and
                // report.
                final Dialog mBottomSheetDialog = new Dialog(getContext(), R.style.MaterialDialogSheet);
                if (dynamic.getUserProfileId() == XApplication.getInstance().getUserProfileId()) {
                    View view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_own, null);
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
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_other, null);
                    mBottomSheetDialog.setContentView(view);
                    TextView attention = (TextView) view.findViewById(R.id.text_un_attention);
                    // The label mirrors the current follow state: 1 offers unfollow, and any other
                    // value offers follow.
                    if (dynamic.getIsAttended() == 1) {
                        attention.setText("取消关注");
                    } else {
                        attention.setText("关注");
                    }
                    view.findViewById(R.id.text_un_attention).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            attention();
                            mBottomSheetDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.text_report).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            report();
                            mBottomSheetDialog.dismiss();
                        }
                    });
                }
                // Stretched to full width and pinned to the bottom so it behaves as a bottom
                // sheet.
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();
                break;
            case R.id.dynamic_follows_item_name:
                Intent intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", dynamic.getUserProfileId());
                ((Activity) getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                break;
            // Covers the row itself and any other view using this listener, and opens the detail
            // screen for the item.
            default:
                Intent dyIntent = new Intent(getContext(), DynamicDetailActivity.class);
                dyIntent.putExtra("dynamic", dynamic);
                ((Activity) getContext()).startActivityForResult(dyIntent, Config.Code_NeedRefresh);
                break;
        }
    }

    /**
     * Opens the report screen with the item id, author id, author name and text. No result is
     * requested, so the list is not refreshed afterwards.
     */
    private void report() {
        Intent intent = new Intent(getContext(), ReportActivity.class);
        intent.putExtra("dynamic_id", dynamic.getId());
        intent.putExtra("user_profile_id", dynamic.getUserProfileId());
        intent.putExtra("reported_user_name", dynamic.getUserName());
        intent.putExtra("reported_content", dynamic.getContent());
        getContext().startActivity(intent);
    }

    /**
     * On success it only shows a toast. The local Dynamic keeps its old isprivate value, so the
     * private badge changes only on a later reload.
     */
    private void setDynamicPrivate() {
        DynamicModel.getInstance().setDinamicPrivate(dynamic.getId()).compose(new ErrorTransform(ErrorTransform.ServerErrorHandler.TOAST)).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                JUtils.Toast("成功");
            }
        });
    }

    private void deleteDynamic() {
        final Dynamic target = dynamic;
        // Errors are toasted by the transform, and the action below runs only on success.
        DynamicModel.getInstance().deleteDynamic(target.getId()).compose(new ErrorTransform(ErrorTransform.ServerErrorHandler.TOAST)).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                JUtils.Toast("成功");
                // The deleted dynamic is removed by identity, since the row may have moved or been
                // rebound while the request was running.
                adapter.remove(target);
            }
        });
    }

    /**
     * A follow or unfollow acts on the author, not on one post. On success every loaded item by
     * the same profile id is updated. For example, if rows 0 and 2 share author 7, both flip, and
     * notifyDataSetChanged rebinds all visible rows.
     */
    private void attention() {
        final Dynamic item = dynamic;
        if (XApplication.getInstance().isLogin()) {
            // Any value other than 1 counts as not followed and sends a follow.
            if (dynamic.getIsAttended() != 1) {
                // Sends the author id and user type, plus 2 for a student session or 1 otherwise.
                DynamicModel.getInstance().attention(dynamic.getUserProfileId(), dynamic.getUsertype(), XApplication.getInstance().isStudent() ? 2 : 1).compose(new ErrorTransform(ErrorTransform.ServerErrorHandler.TOAST)).subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            Dynamic temp = adapter.getItem(i);
                            if (temp.getUserProfileId() == item.getUserProfileId()) {
                                temp.setIsAttended(1);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        JUtils.Toast("关注成功");
                    }
                });
            } else {
                DynamicModel.getInstance().unattention(dynamic.getUserProfileId()).compose(new ErrorTransform(ErrorTransform.ServerErrorHandler.TOAST)).subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            Dynamic temp = adapter.getItem(i);
                            if (temp.getUserProfileId() == item.getUserProfileId()) {
                                temp.setIsAttended(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        JUtils.Toast("取消成功");
                    }
                });
            }
        } else {
            getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
        }
    }

    /**
     * Tapping one's own comment offers a delete sheet. Tapping anyone else's opens the comment
     * screen with both the dynamic and the tapped comment.
     */
    private void onCommentClick(final DynamicComment comment) {
        final Dialog mBottomSheetDialog = new Dialog(getContext(),
                R.style.MaterialDialogSheet);
        // Ownership is decided by comparing the comment's profile id with the logged-in profile
        // id. The login itself is not checked here.
        if (comment.getUserProfileId() == XApplication.getInstance().getUserProfileId()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment_self, null);
            mBottomSheetDialog.setContentView(view);
            view.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delCommentSelf(comment);
                    mBottomSheetDialog.dismiss();
                }
            });
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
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
     * Deletes on the server, then removes the comment from the list of the item bound at callback
     * time and asks the adapter to rebind that item's position so its comment lines are rebuilt.
     */
    private void delCommentSelf(final DynamicComment comment) {
        DynamicModel.getInstance().deleteComment(dynamic.getId(), comment.getId()).compose(new ErrorTransform(ErrorTransform.ServerErrorHandler.TOAST)).subscribe(new Action1<Message>() {
            @Override
            public void call(Message message) {
                JUtils.Toast("删除成功");
                dynamic.getCommentList().remove(comment);
                // The position is looked up after the request, not stored at tap time, because the
                // row may have moved in the meantime.
                int position = adapter.getPosition(dynamic);
                adapter.notifyItemChanged(position);
            }
        });
    }
}
