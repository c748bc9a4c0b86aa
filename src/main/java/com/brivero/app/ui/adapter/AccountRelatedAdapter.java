/*
 * Fills each row of a custom layout from the linked account's profile: the name and mobile phone
 * go into text views, and the portrait is loaded from the image-delivery endpoint. Rows whose
 * account has no profile are left as inflated or reused.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.base.UserProfile;
import com.elvovo.edu.ucenter.models.user.UserWithUserProfileAndRelation;
import com.brivero.app.R;
import com.brivero.app.util.ImageUtils;

import java.util.List;

/**
 * Linked accounts: portrait, name and phone of each account's profile.
 */
public class AccountRelatedAdapter extends ArrayAdapter<UserWithUserProfileAndRelation> {
    /**
     * This field is kept because the row is inflated here rather than bound by ArrayAdapter's
     * single-TextView getView.
     */
    private final int layoutRes;

    public AccountRelatedAdapter(Context context, int layoutRes, List<UserWithUserProfileAndRelation> users) {
        super(context, layoutRes, users);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is only refilled, not inflated again.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        UserProfile profile = getItem(position).getUserProfile();
        // With no profile nothing is set, so a reused row still shows the previous account's name,
        // phone and photo.
        if (profile != null) {
            ((TextView) convertView.findViewById(R.id.name)).setText(profile.getName());
            ((TextView) convertView.findViewById(R.id.phone)).setText(profile.getMobilePhone());
            // The profile's photo path becomes the name parameter of the image URL; def_user_ico
            // is handed to ImageUtils along with it.
            String url = String.format("http://edu.example/app/imagedelivery?name=%s", profile.getPhotoPath());
            ImageUtils.loadImage(getContext(), (ImageView) convertView.findViewById(R.id.photo), url, R.mipmap.def_user_ico);
        }
        return convertView;
    }
}
