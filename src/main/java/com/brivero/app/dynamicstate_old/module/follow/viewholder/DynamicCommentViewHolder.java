/*
 * Shows one comment in the home feed as a single line of text in which user names can be tapped.
 * The constructor inflates the comment row layout and binds textComment. setData builds a
 * SpannableString and puts a UserClickableSpan over the commenter's name, and also over the
 * replied-to name in a reply. It then turns on link movement so the spans receive taps.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicComment;
import com.brivero.app.dynamicstate_old.widget.UserClickableSpan;

/**
 * 首页动态浏览评论列表
 */
public class DynamicCommentViewHolder extends BaseViewHolder<DynamicComment> {
    @BindView(R.id.text_comment)
    TextView textComment;

    public DynamicCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_dynamic_comment);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DynamicComment dynamicComment) {
        SpannableString spannableString;
        // A pId of 0 takes the plain form: userName "abc" gives "abc : " plus the content, with
        // one span over [0,3).
        if (dynamicComment.getpId() == 0) {
            spannableString = new SpannableString(dynamicComment.getUserName() + " : " + dynamicComment.getContent());
            spannableString.setSpan(new UserClickableSpan(getContext(), dynamicComment.getUserProfileId()), 0,
                    dynamicComment.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(dynamicComment.getUserName() + "回复" + dynamicComment.getpName() + " : " + dynamicComment.getContent());
            spannableString.setSpan(new UserClickableSpan(getContext(), dynamicComment.getUserProfileId()), 0, dynamicComment.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The +2 skips the two characters of "回复" between the names. With userName "abc" and
            // pName "xy" the text is "abc回复xy : ...", and this span, built with pId, covers [5,7).
            spannableString.setSpan(new UserClickableSpan(getContext(), dynamicComment.getpId()),
                    dynamicComment.getUserName().length() + 2, dynamicComment.getUserName().length() + 2 + dynamicComment.getpName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        textComment.setMovementMethod(LinkMovementMethod.getInstance());
        textComment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textComment.setText(spannableString);
    }
}
