/*
 * Shows one user row in an EasyRecyclerView list: an avatar, a name and a follow tag whose look
 * reflects the relationship. setData loads the avatar through Glide, with a default image on
 * error, and styles the tag from the mutual and attended flags. A tap on the row opens
 * UserProfileActivity, and a tap on the tag follows or unfollows through DynamicModel. On a server
 * success the callback updates the AttentionUser's flags and restyles the tag in place, so the
 * same data object holds the state that the next setData will show.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.tagview.TAGView;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.data.server.ErrorTransform;
import com.brivero.app.dynamicstate_old.domain.entity.AttentionUser;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * <p>用途：关注用户界面ViewHolder<p/>
 */
public class AttentionUserViewHolder extends BaseViewHolder<AttentionUser> {

    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.text_name)
    TextView        textName;
    @BindView(R.id.tag_follow)
    TAGView         tagFollow;

    public AttentionUserViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_attention_user);

        // Binding to itemView fills the three @BindView fields through the generated ViewBinder,
        // and setData relies on them being set.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final AttentionUser data) {
        //头像
        Glide.with(getContext())
                .load(ImageModel.getXueDouImage(data.getHeadUrl()))
                .error(R.drawable.default_head_img)
                .into(photo);
        //姓名
        textName.setText(data.getUserName());
        final int color = getContext().getResources().getColor(R.color.state_bar_color);
        // Mutual status is checked before the attended flag, so a user with both flags at 1 shows
        // 互关注. Only the unfollowed style has a stroke and coloured text.
        if (data.getMutualAttended() == 1) {
            tagFollow.setStrokeWidth(0);
            tagFollow.setTextColor(Color.WHITE);
            tagFollow.setBackgroundColor(color);
            tagFollow.setText("互关注");
        } else if (data.getIsAttended() == 1) {
            tagFollow.setStrokeWidth(0);
            tagFollow.setTextColor(Color.WHITE);
            tagFollow.setBackgroundColor(color);
            tagFollow.setText("已关注");
        } else {
            tagFollow.setStrokeWidth(1);
            tagFollow.setTextColor(color);
            tagFollow.setBackgroundColor(color);
            tagFollow.setText("关注");
        }
        // Listeners are set again on every setData, replacing those left from a recycled row, so
        // each click acts on the current data.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UserProfileActivity.class);
                intent.putExtra("user_profile_id", data.getUserProfileId());
                ((Activity) getContext()).startActivity(intent);
            }
        });
        // A tag click unfollows when isAttended is 1. It does nothing when isAttended is not 1 but
        // mutualAttended is 1, and follows otherwise.
        tagFollow.setOnClickListener(v -> {
            if (data.getIsAttended() == 1) {
                /**
                 * 已关注
                 */
                DynamicModel.getInstance()
                        .unattention(data.getUserProfileId())
                        .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                        .subscribe(message -> {
                            // Both flags get 2, so the next setData falls through to the plain 关注
                            // style.
                            data.setIsAttended(2);
                            data.setMutualAttended(2);
                            JUtils.Toast("已取消关注");

                            tagFollow.setStrokeWidth(1);
                            tagFollow.setTextColor(color);
                            tagFollow.setBackgroundColor(color);
                            tagFollow.setText("关注");
                        });
            } else {
                if (data.getMutualAttended() == 1) {
                    /**
                     * 互关注
                     */
                } else {
                    /**
                     * 未关注
                     */
                    DynamicModel.getInstance()
                            .attention(data.getUserProfileId(),
                                    data.getUsertype(),
                                    XApplication.getInstance().isStudent() ? 2 : 1)
                            .compose(new ErrorTransform<>(ErrorTransform.ServerErrorHandler.TOAST))
                            .subscribe(message -> {
                                // Only isAttended changes here and mutualAttended keeps its value,
                                // so a later setData shows 已关注 unless mutualAttended is 1.
                                data.setIsAttended(1);
                                JUtils.Toast("关注成功");

                                tagFollow.setStrokeWidth(0);
                                tagFollow.setTextColor(Color.WHITE);
                                tagFollow.setBackgroundColor(color);
                                tagFollow.setText("已关注");
                            });
                }
            }
        });
    }
}
