/*
 * Shows one entry of a post's forward list: the forwarder's round avatar, their name and the
 * forward time. The constructor inflates the forward row layout and binds the three views. setData
 * fills them from a DynamicFoward on every bind.
 */
package com.brivero.app.dynamicstate_old.module.follow.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.JTimeTransform;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.domain.entity.DynamicFoward;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 首页动态浏览转发列表
 */
public class DynamicFowardViewHolder extends BaseViewHolder<DynamicFoward> {
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public DynamicFowardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_dynamic_foward);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void setData(DynamicFoward data) {
        // super.setData runs first, so the base holder's own handling of the item happens before
        // the views are filled.
        super.setData(data);
        // headUrl is passed through ImageModel.getXueDouImage before Picasso loads it into the
        // round avatar view.
        Picasso.with(getContext()).load(ImageModel.getXueDouImage(data.getHeadUrl())).into(imgAvatar);
        tvName.setText(data.getUserName());
        // The forward time is shown through RecentDateFormat using the pattern "MM-dd HH:mm".
        tvTime.setText(new JTimeTransform(data.getForwardTime()).toString(new JTimeTransform.RecentDateFormat("MM-dd HH:mm")));
    }
}
