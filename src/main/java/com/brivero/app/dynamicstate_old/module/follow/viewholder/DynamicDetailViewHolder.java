/*
 * Renders a comment in the dynamic detail view in the same row layout that the feed comment holder
 * uses. setData picks one of two text forms by pId. For a top-level comment it shows "name :
 * content". For a reply it shows "name回复pName : content" with a second tappable span. A
 * UserClickableSpan is placed over each name, and LinkMovementMethod is enabled so those spans get
 * clicks.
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
 * 动态浏览过程中点评论
 */
public class DynamicDetailViewHolder extends BaseViewHolder<DynamicComment> {


    @BindView(R.id.text_comment)
    TextView textComment;

    public DynamicDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_dynamic_comment);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(DynamicComment dynamicComment) {
        SpannableString spannableString;
        // A pId of 0 takes the plain branch, and only the commenter's name becomes tappable.
        if (dynamicComment.getpId() == 0) {
            spannableString = new SpannableString(dynamicComment.getUserName() + " : " + dynamicComment.getContent());
            spannableString.setSpan(new UserClickableSpan(getContext(), dynamicComment.getUserProfileId()), 0,
                    dynamicComment.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            spannableString = new SpannableString((dynamicComment.getUserName() + "回复" + dynamicComment.getpName() + " : " + dynamicComment.getContent()));
            spannableString.setSpan(new UserClickableSpan(getContext(), dynamicComment.getUserProfileId()), 0,
                    dynamicComment.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The offset of 2 is the length of "回复". For userName "abcd" and pName "x" the second
            // span covers [6,7) and carries pId as its id.
            spannableString.setSpan(new UserClickableSpan(getContext(), dynamicComment.getpId()),
                    dynamicComment.getUserName().length() + 2, dynamicComment.getUserName().length() + 2 +
                    dynamicComment.getpName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        textComment.setMovementMethod(LinkMovementMethod.getInstance());
        // The layout params are replaced on every bind so the text fills the row width and wraps
        // its height.
        textComment.setLayoutParams
                (new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textComment.setText(spannableString);
    }
}
