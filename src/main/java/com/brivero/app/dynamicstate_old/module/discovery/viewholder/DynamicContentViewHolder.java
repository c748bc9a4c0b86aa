/*
 * Abstract RecyclerView row that shows one Dynamic post with its author, counters, follow tag and
 * recent comments. The constructor binds the widget fields through ButterKnife and registers the
 * holder as click listener on the row and six child views. setData fills those widgets and stores
 * the item in the dynamic field, which onClick later reads. onClick routes by view id: like and
 * follow toggles call DynamicModel and update the model in subscriber callbacks, while the other
 * ids open screens with startActivityForResult, which needs the holder's context to be an
 * Activity.
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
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
import com.jude.tagview.TAGView;
import com.jude.utils.JUtils;
import com.squareup.picasso.Picasso;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.JTimeTransform;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.domain.Config;
import com.brivero.app.dynamicstate_old.domain.entity.Dynamic;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.module.follow.CommentActivity;
import com.brivero.app.dynamicstate_old.module.follow.DynamicDetailActivity;
import com.brivero.app.dynamicstate_old.module.follow.ForwardActivity;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.dynamicstate_old.widget.UserClickableSpan;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public abstract class DynamicContentViewHolder extends BaseViewHolder<Dynamic> implements View.OnClickListener {
    @BindView(R.id.dynamic_follows_item_avatar) ImageView avatar;
    @BindView(R.id.dynamic_follows_item_name) TextView authorName;
    @BindView(R.id.dynamic_follows_item_time) TextView time;
    @BindView(R.id.tag_follow) TAGView tagFollow;
    @BindView(R.id.ll_thumb_up) View llThumbUp;
    @BindView(R.id.dynamic_follows_content_thumbup) ImageView thumbUpImage;
    @BindView(R.id.dynamic_follows_content_thumbup_num) TextView thumbUpNum;
    @BindView(R.id.dynamic_follows_content_comment_num) TextView commentNum;
    @BindView(R.id.dynamic_follows_content_forward_num) TextView forwardNum;
    @BindView(R.id.dynamic_follows_content_comments) LinearLayout commentsLayout;
    @BindView(R.id.ll_comment) View llComment;
    @BindView(R.id.ll_forward) View llForward;

    @BindView(R.id.image_identify)
    ImageView identify;
    /**
     * Used only by the follow and unfollow callbacks, which walk every item in this adapter and
     * then redraw all rows.
     */
    RecyclerArrayAdapter<Dynamic> adapter;
    /**
     * ButterKnife.bind has to run before the listener calls below, because the widget fields are
     * null until it fills them from itemView.
     */
    public DynamicContentViewHolder(RecyclerArrayAdapter<Dynamic> adapter, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llThumbUp.setOnClickListener(this);
        llForward.setOnClickListener(this);
        avatar.setOnClickListener(this);
        authorName.setOnClickListener(this);
        tagFollow.setOnClickListener(this);
    }

    /**
     * The item this holder currently shows; each setData replaces it, and the like callbacks
     * compare against it to tell whether the row was rebound to another post meanwhile.
     */
    Dynamic dynamic;

    @Override
    public void setData(Dynamic dynamic) {
        this.dynamic = dynamic;
        // The head URL goes through ImageModel.getXueDouImage before loading; the default head
        // drawable shows until Picasso delivers the image, resized to 300x300.
        Picasso.with(getContext())
                .load(ImageModel.getXueDouImage(dynamic.getHeadUrl()))
                .placeholder(R.drawable.default_head_img)
                .resize(300, 300)
                .into(avatar);
        // A non-empty remark name takes priority; otherwise the post's user name is shown.
        authorName.setText(StringUtils.isEmpty(dynamic.getRemarkName()) ? dynamic.getUserName() : dynamic.getRemarkName());
        // The publish time is rendered by JTimeTransform using a RecentDateFormat built with the
        // "MM-dd HH:mm" pattern.
        time.setText(new JTimeTransform(dynamic.getPublishTime()).toString(new JTimeTransform.RecentDateFormat("MM-dd HH:mm")));
        thumbUpNum.setText(dynamic.getLikeNum() + "");
        // Only an isLiked value of exactly 1 selects the liked icon; any other value shows the
        // plain icon.
        thumbUpImage.setImageResource(dynamic.getIsLiked() == 1l ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
        // A count of zero shows a text label in place of the digit 0; the forward counter below
        // follows the same rule.
        commentNum.setText(dynamic.getCommentNum() == 0 ? "评论" : dynamic.getCommentNum() + "");
        forwardNum.setText(dynamic.getForwardNum() == 0 ? "转发" : dynamic.getForwardNum() + "");
        // The follow tag passes 0 as the icon when isAttended is 1 and the plus drawable
        // otherwise, so only the unfollowed state gets the plus icon.
        if (dynamic.getIsAttended() == 1l){
            tagFollow.setText("已关注");
            tagFollow.setIcon(0);
        }else {
            tagFollow.setIcon(R.drawable.follow_plus);
            tagFollow.setText("关注");
        }
        // checkStatus 为 5 时显示认证标签
        if (dynamic.getCheckStatus() == 5){
            identify.setVisibility(View.VISIBLE);
        }else{
            // GONE, unlike INVISIBLE, also frees the icon's space in the layout.
            identify.setVisibility(View.GONE);
        }
        // Holders are recycled, so the comment lines added for the previous post must be removed
        // first or they would pile up under the new one.
        commentsLayout.removeAllViews();
        List<DynamicComment> commentList = dynamic.getCommentList();
        // A null list hides the block; an empty but non-null list leaves it visible with no lines.
        if (commentList != null) {
            commentsLayout.setVisibility(View.VISIBLE);
            // Sorts the model's own list in place, newest first: with comment times 100 and 200,
            // Long.compare(200, 100) is positive, so the 200 comment is placed first.
            Collections.sort(commentList, new Comparator<DynamicComment>() {
                @Override
                public int compare(DynamicComment lhs, DynamicComment rhs) {
                    return Long.compare(rhs.getCommentTime(), lhs.getCommentTime());
                }
            });
            for (int i = 0; i < commentList.size(); i++) {
                DynamicComment comment = commentList.get(i);
                SpannableString string;
                // A pId of 0 marks a direct comment: the text is the name, a separator and the
                // content, and only the name is clickable; a null user name still prints as "null"
                // but gets a zero-length span.
                if (comment.getpId() == 0) {
                    string = new SpannableString(comment.getUserName() + "：" + comment.getContent());
                    string.setSpan(new UserClickableSpan(getContext(), comment.getUserProfileId()), 0, comment.getUserName() == null ? 0 : comment.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // For a reply the text is commenter, a two-character separator, then the
                    // replied-to name; both names get their own clickable span.
                    string = new SpannableString(comment.getUserName() + "回复" + comment.getpName() + "：" + comment.getContent());
                    string.setSpan(new UserClickableSpan(getContext(), comment.getUserProfileId()), 0, comment.getUserName() == null ? 0 : comment.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 被回复人的名字从“回复”两个字之后开始
                    string.setSpan(new UserClickableSpan(getContext(), comment.getpId()), String.valueOf(comment.getUserName()).length() + 2, String.valueOf(comment.getUserName()).length() + String.valueOf(comment.getpName()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                TextView textView = new TextView(getContext());
                // Without LinkMovementMethod the TextView does not pass taps to the
                // UserClickableSpans.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Each comment line gets a 2dp top gap, converted to pixels by JUtils.dip2px.
                textView.setPadding(0, JUtils.dip2px(2), 0, 0);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText(string);
                commentsLayout.addView(textView);
            }
        } else {
            commentsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        Intent intent;
        // The callbacks below update item, the post that was clicked, even if the holder has been
        // rebound by the time the server answers.
        final Dynamic item = dynamic;
        switch (v.getId()){
            case R.id.ll_thumb_up:
                if (XApplication.getInstance().isLogin()){
                    if (dynamic.getIsLiked() == 0l){
                        // The second argument is 1 for a user who is not a student and 2 for a
                        // student.
                        DynamicModel.getInstance().like(dynamic.getId(), !XApplication.getInstance().isStudent() ?
                                1 : 2).subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer message) {
                                // The model is changed locally after the call succeeds; the count
                                // is incremented here rather than reloaded, and the widgets are
                                // refreshed only if this row still shows the same post.
                                item.setIsLiked(1);
                                item.setLikeNum(item.getLikeNum() + 1);
                                if (dynamic == item) {
                                    thumbUpNum.setText(dynamic.getLikeNum() + "");
                                    thumbUpImage.setImageResource(dynamic.getIsLiked() == 1l ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
                                }
                                JUtils.Toast("点赞成功");
                            }
                        });
                    }else{
                        DynamicModel.getInstance().unLike(dynamic.getId()).subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer message) {
                                item.setIsLiked(0);
                                // Mirror of the like path: the local count drops by one and the
                                // flag goes back to 0.
                                item.setLikeNum(item.getLikeNum() - 1);
                                if (dynamic == item) {
                                    thumbUpNum.setText(dynamic.getLikeNum() + "");
                                    thumbUpImage.setImageResource(dynamic.getIsLiked() == 1l ? R.drawable.dynamic_follows_like_after : R.drawable.dynamic_follows_like);
                                }
                                JUtils.Toast("已取消");
                            }
                        });
                    }
                }else {
                    // Without a login every protected action opens PreLoginActivity with a plain
                    // startActivity, and nothing else happens.
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                }
                break;
            case R.id.dynamic_follows_item_avatar:
                // Avatar and name taps do the same thing: open the author's profile, with
                // Config.Code_NeedRefresh as the request code.
                intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", dynamic.getUserProfileId());
                ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                break;
            case R.id.dynamic_follows_item_name:
                intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", dynamic.getUserProfileId());
                ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                break;
            case R.id.ll_comment:
                if (XApplication.getInstance().isLogin()){
                    // The whole Dynamic object is put into the intent under the "dynamic" key; the
                    // forward and detail branches do the same.
                    intent = new Intent(getContext(), CommentActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                }else {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                }
                break;
            case R.id.ll_forward:
                if (XApplication.getInstance().isLogin()){
                    intent = new Intent(getContext(), ForwardActivity.class);
                    intent.putExtra("dynamic", dynamic);
                    ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                }else {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                }
                break;
            case R.id.tag_follow:
                if (XApplication.getInstance().isLogin()){
                    // Following is refused when the post's author profile id equals the logged-in
                    // user's profile id.
                    if (XApplication.getInstance().getUserProfileId() == dynamic.getUserProfileId()){
                        JUtils.Toast("不能关注自己");
                    } else if (dynamic.getIsAttended() != 1l){
                        DynamicModel.getInstance().attention(dynamic.getUserProfileId(), dynamic.getUsertype(), !XApplication.getInstance().isStudent() ?
                                1 : 2).subscribe(new Action1<Message>() {
                            @Override
                            public void call(Message message) {
                                // Every loaded post by the same author gets the new follow flag,
                                // not only the tapped one, and notifyDataSetChanged then rebinds
                                // all rows so their tags agree.
                                for (int i = 0; i < adapter.getCount(); i++) {
                                    Dynamic temp = adapter.getItem(i);
                                    if (temp.getUserProfileId() == item.getUserProfileId()){
                                        temp.setIsAttended(1);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                JUtils.Toast("关注成功");
                            }
                        });
                    }else{
                        DynamicModel.getInstance().unattention(dynamic.getUserProfileId()).subscribe(new Action1<Message>() {
                            @Override
                            public void call(Message message) {
                                // Same sweep as after following, setting the flag back to 0 for
                                // every post by this author.
                                for (int i = 0; i < adapter.getCount(); i++) {
                                    Dynamic temp = adapter.getItem(i);
                                    if (temp.getUserProfileId() == item.getUserProfileId()){
                                        temp.setIsAttended(0);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                JUtils.Toast("取消成功");
                            }
                        });
                    }
                }else {
                    getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                }
                break;
            // Reached by a tap on the row itself, the only registered view without its own case,
            // and opens the post's detail screen.
            default:
                intent = new Intent(getContext(), DynamicDetailActivity.class);
                intent.putExtra("dynamic", dynamic);
                ((Activity)getContext()).startActivityForResult(intent, Config.Code_NeedRefresh);
                break;
        }
            }
        }
