/*
 * Reads a list of strings and a start index from the intent, builds one ImageView per page on
 * demand, loads each through ImageModel.getLargeImage with Glide, and keeps a 1-based position
 * label in step with the pager.
 */
package com.brivero.app.dynamicstate_old.module;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.data.ImageModel;

import java.util.ArrayList;

/**
 * Full-screen pager over pictures (stored keys or URLs), opened at KEY_INDEX; a tap closes it.
 */
public class PictureActivity extends AppCompatActivity {
    public static final String KEY_INDEX = "index";
    public static final String KEY_PICTURES = "pictures";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_picture);
        ArrayList<String> pictures = getIntent().getStringArrayListExtra(KEY_PICTURES);
        // A missing extra gives an empty pager and a blank label instead of a crash.
        if (pictures == null) pictures = new ArrayList<>();
        final ArrayList<String> list = pictures;
        TextView index = findViewById(R.id.picture_index);
        ViewPager pager = findViewById(R.id.picture_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // right test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PictureActivity.this);
                Glide.with(PictureActivity.this).load(ImageModel.getLargeImage(list.get(position))).into(image);
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page view the pager no longer keeps, so only nearby pages stay in the
                // container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, so the first of three pages reads 1/3.
                index.setText((position + 1) + "/" + list.size());
            }
        });
        // Clamps the start index to the list: 5 with three pictures becomes 2, a negative becomes
        // 0, and an empty list gives min(x, -1) and then 0.
        int start = Math.max(0, Math.min(getIntent().getIntExtra(KEY_INDEX, 0), list.size() - 1));
        pager.setCurrentItem(start);
        // Set directly because selecting page 0 while the pager is already on it does not call
        // onPageSelected.
        index.setText(list.isEmpty() ? "" : (start + 1) + "/" + list.size());
    }
}
