/*
 * Inflates the given row layout for each student, sets the name, and loads the portrait from the
 * portal's image-delivery endpoint by the student's photo path. A reused row is refilled in full,
 * because every row sets both values.
 */
package com.brivero.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.R;
import com.brivero.app.util.ImageUtils;

import java.util.List;

/**
 * The parent's students: portrait and name.
 */
public class StudentAdapter extends ArrayAdapter<UserProfileWithOther> {
    /**
     * This field is kept so getView can inflate the full row itself, since the row has both a name
     * text and a photo.
     */
    private final int layoutRes;

    public StudentAdapter(Context context, int layoutRes, List<UserProfileWithOther> students) {
        super(context, layoutRes, students);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when there is no view to reuse; an existing row is rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        UserProfileWithOther student = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(student.getName());
        // The photo path goes straight into the name query parameter. The image comes from a
        // different host than the linked-account list uses.
        String url = String.format("http://edu.campus.example/portal/imagedelivery?name=%s", student.getPhotoPath());
        // The image is loaded into the row's photo view through ImageUtils, with def_user_ico
        // passed as the default drawable.
        ImageUtils.loadImage(getContext(), (ImageView) convertView.findViewById(R.id.photo), url, R.mipmap.def_user_ico);
        return convertView;
    }
}
