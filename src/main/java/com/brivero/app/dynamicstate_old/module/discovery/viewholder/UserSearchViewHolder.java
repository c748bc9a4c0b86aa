/*
 * Shows one user in search results as a row with an avatar, a name and a follow tag, and opens
 * that user's profile when the row is tapped. setData fills the views from a UserInfoVo and wires
 * two click listeners that capture that same object. The tag listener sends a follow or unfollow
 * request and, on success, updates both the object's flag and the tag's look. Users who are not
 * logged in are sent to the login screen instead.
 */
package com.brivero.app.dynamicstate_old.module.discovery.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.tagview.TAGView;
import com.jude.utils.JUtils;
import com.squareup.picasso.Picasso;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.UserInfoVo;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.newui.PreLoginActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserSearchViewHolder extends BaseViewHolder<UserInfoVo> {
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.tag_follow)
    TAGView tagFollow;

    public UserSearchViewHolder(ViewGroup view) {
        super(view, R.layout.item_search_user);
        // Binding against itemView, which the superclass inflated from the layout, must happen
        // here because setData uses these fields.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(UserInfoVo data) {
        // A null or empty head URL falls back to the bundled default image; otherwise the URL goes
        // through ImageModel and is scaled to 300 by 300 pixels.
        if (TextUtils.isEmpty(data.getHeadUrl()))
            Picasso.with(getContext())
                    .load(R.drawable.default_head_img)
                    .into(photo);
        else
            Picasso.with(getContext())
                    .load(ImageModel.getXueDouImage(data.getHeadUrl()))
                    .resize(300, 300)
                    .into(photo);

        textName.setText(data.getUserName());
        int colo = getContext().getResources().getColor(R.color.state_bar_color);
        // Only the value 1 counts as followed; any other value, including the 2 written after an
        // unfollow, gets the not-followed styling.
        if (data.getIsAttended() == 1) {
            tagFollow.setStrokeWidth(0);
            tagFollow.setTextColor(Color.WHITE);
            tagFollow.setBackgroundColor(colo);
            tagFollow.setText("已关注");
        } else {
            tagFollow.setStrokeWidth(1);
            tagFollow.setTextColor(colo);
            tagFollow.setBackgroundColor(colo);
            tagFollow.setText("关注");
        }
        // Listeners are set again on every bind and replace the previous ones, so a recycled row
        // acts on the user it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), UserProfileActivity.class);
                i.putExtra("user_profile_id", data.getUserProfileId());
                ((Activity) getContext()).startActivity(i);
            }
        });

        // Follow or unfollow is chosen from the flag at click time, so a success callback that
        // flips the flag makes the next tap do the opposite.
        tagFollow.setOnClickListener(view -> {
            if (!XApplication.getInstance().isLogin()) {
                getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
            } else {
                if (data.getIsAttended() == 1)
                    DynamicModel.getInstance().unattention(data.getUserProfileId())
                            .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                            .subscribe(s -> {
                                // The success handler sets the flag to 2 and restyles the tag to
                                // match the not-followed branch of setData.
                                data.setIsAttended(2);
                                JUtils.Toast("已取消关注");
                                tagFollow.setStrokeWidth(1);
                                tagFollow.setTextColor(colo);
                                tagFollow.setBackgroundColor(colo);
                                tagFollow.setText("关注");
                            });
                else
                    DynamicModel.getInstance().attention(data.getUserProfileId(), data.getUsertype(), XApplication.getInstance().isStudent() ? 2 : 1)
                            .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                            .subscribe(s -> {
                                // The request also sends the user type, plus 2 when the current
                                // app user is a student and 1 otherwise; on success the flag
                                // becomes 1 and the tag takes the followed styling.
                                data.setIsAttended(1);
                                JUtils.Toast("关注成功");
                                tagFollow.setStrokeWidth(0);
                                tagFollow.setTextColor(Color.WHITE);
                                tagFollow.setBackgroundColor(colo);
                                tagFollow.setText("已关注");
                            });
            }
        });
    }
}
