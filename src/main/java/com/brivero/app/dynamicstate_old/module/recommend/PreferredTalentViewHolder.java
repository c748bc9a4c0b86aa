/*
 * Renders one recommended-talent cell with its like count, name, first label, like icon, avatar
 * and cover image, and handles taps on them. Taps on the name, avatar or cover open
 * UserProfileActivity with the talent's profile id. The like icon toggles a like through
 * DynamicModel. On success it changes the RecommendTalent in place and updates the count and icon
 * without reloading the list.
 */
package com.brivero.app.dynamicstate_old.module.recommend;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.utils.JUtils;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.dynamicstate_old.data.DynamicModel;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.domain.entity.RecommendTalent;
import com.brivero.app.dynamicstate_old.module.user.UserProfileActivity;
import com.brivero.app.dynamicstate_old.widget.SquareImageView;
import com.brivero.app.newui.PreLoginActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreferredTalentViewHolder extends BaseViewHolder<RecommendTalent> {
    @BindView(R.id.image_cover) SquareImageView imageCover;
    @BindView(R.id.photo) CircleImageView photo;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.image_like) ImageView imageLike;
    @BindView(R.id.text_like) TextView textLike;
    @BindView(R.id.tag) TextView tag;

    public PreferredTalentViewHolder(ViewGroup parent) {
        // ButterKnife.bind needs itemView, which exists only after the super constructor returns.
        super(parent, R.layout.item_recomment_talent);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RecommendTalent data) {

        // The count is joined to a fixed suffix, so a count of 12 shows as 12 followed by that
        // suffix.
        textLike.setText(data.getLikenum() + "人喜欢");
        name.setText(data.getTalentProfileName());

        // The three listeners are set again on every bind and replace those of the item a recycled
        // cell showed before, so a tap opens the profile of the current item.
        name.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), UserProfileActivity.class);
            intent.putExtra("user_profile_id", data.getTalentProfileId());
            getContext().startActivity(intent);
        });
        photo.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), UserProfileActivity.class);
            intent.putExtra("user_profile_id", data.getTalentProfileId());
            getContext().startActivity(intent);
        });
        imageCover.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), UserProfileActivity.class);
            intent.putExtra("user_profile_id", data.getTalentProfileId());
            getContext().startActivity(intent);
        });

        // Only the first label is shown; with a null or empty list the text is cleared, so a
        // recycled cell does not keep the previous item's label.
        if (data.getLabelList() != null && data.getLabelList().size() != 0)
            tag.setText(data.getLabelList().get(0).getLabelName());
        else
            tag.setText("");
        // 标记图片
        imageLike.setImageResource(data.getTagLike() == 1 ? R.drawable.talent_liked : R.drawable.talent_like);

        // The avatar shows a placeholder while it loads, but the cover has none.
        Glide.with(getContext())
                .load(ImageModel.getXueDouImage(data.getTalentHeadurl()))
                .placeholder(R.drawable.default_head_img)
                .into(photo);

        Glide.with(getContext())
                .load(ImageModel.getLargeImage(data.getTalentCoverPhoto()))
                .into(imageCover);

        // The handler reads data.getTagLike when tapped, not when bound, so after a successful
        // toggle the next tap takes the other branch.
        imageLike.setOnClickListener(view -> {
            // A user who is not logged in is sent to PreLoginActivity, and no request is made.
            if (!XApplication.getInstance().isLogin()) {
                getContext().startActivity(new Intent(getContext(), PreLoginActivity.class));
                return;
            }

            if (data.getTagLike() == 1) {
                DynamicModel.getInstance()
                        .unTagLike(data.getTalentProfileId())
                        .subscribe(message -> {
                            // Only a success callback is passed to subscribe, so the state and
                            // views change only after the call emits.
                            data.setTagLike(0);
                            data.setLikenum(data.getLikenum() - 1L);
                            textLike.setText(data.getLikenum() + "人喜欢");
                            imageLike.setImageResource(R.drawable.talent_like);
                            JUtils.Toast("取消标记成功");
                        });
            } else {
                DynamicModel.getInstance()
                        .tagLike(data.getTalentProfileId())
                        .subscribe(message -> {
                            // This mirrors the unlike branch: tagLike 1 marks the item as liked,
                            // and the count rises by one, so 12 becomes 13.
                            data.setTagLike(1);
                            data.setLikenum(data.getLikenum() + 1L);
                            textLike.setText(data.getLikenum() + "人喜欢");
                            imageLike.setImageResource(R.drawable.talent_liked);
                            JUtils.Toast("标记成功");
                        });
            }
        });
    }
}
