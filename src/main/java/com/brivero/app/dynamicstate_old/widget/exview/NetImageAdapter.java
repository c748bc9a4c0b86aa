package com.brivero.app.dynamicstate_old.widget.exview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.data.ImageModel;
import com.brivero.app.dynamicstate_old.module.PictureActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Images of a post by their stored keys, for an ExGridView; a tap opens them in PictureActivity.
 */
public class NetImageAdapter extends ArrayAdapter<String> {

    public NetImageAdapter(Context context) {
        super(context, 0, new ArrayList<>());
    }

    public NetImageAdapter(Context context, String[] keys) {
        super(context, 0, new ArrayList<>(Arrays.asList(keys)));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getContext()).load(ImageModel.getMiddleImage(getItem(position)))
                .placeholder(R.mipmap.course_def_img).into(image);
        image.setOnClickListener(v -> {
            ArrayList<String> keys = new ArrayList<>();
            for (int i = 0; i < getCount(); i++) keys.add(getItem(i));
            Intent intent = new Intent(getContext(), PictureActivity.class);
            intent.putExtra(PictureActivity.KEY_INDEX, position);
            intent.putExtra(PictureActivity.KEY_PICTURES, keys);
            getContext().startActivity(intent);
        });
        return image;
    }
}
