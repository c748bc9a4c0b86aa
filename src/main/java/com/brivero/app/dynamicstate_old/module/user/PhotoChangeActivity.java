/*
 * Lets the user replace an avatar or a cover image. The intent's isAvatar flag, true when absent,
 * picks the button label, and coverPhoto gives the image shown first. The get button asks for
 * camera and storage permissions, then offers two sources whose index goes to the presenter's
 * editFace. setImage shows the picked image, and ok calls changeCover on the presenter.
 */
package com.brivero.app.dynamicstate_old.module.user;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.jude.tagview.TAGView;
import com.jude.utils.JUtils;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.brivero.app.R;

@RequiresPresenter(PhotoChangePresenter.class)
public class PhotoChangeActivity extends BeamBaseActivity<PhotoChangePresenter> {

	@BindView(R.id.get)
	TAGView get;
	@BindView(R.id.ok)
	TAGView ok;
	@BindView(R.id.cancel)
	TAGView cancel;
	@BindView(R.id.image)
	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_change);
		// Binding must precede setup, since setup attaches listeners to the bound fields.
		ButterKnife.bind(this);
		setup();
	}

	private void setup() {
		String cover = getIntent().getStringExtra("coverPhoto");
		get.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectorDialog();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}

		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPresenter().changeCover();
			}
		});
		// Without the extra, the screen behaves as the avatar screen.
		if (getIntent().getBooleanExtra("isAvatar", true)) {
			get.setText("更换头像");
			Picasso.with(this).load(cover).into(image);
		} else {
			get.setText("更换封面");
			// The cover branch skips loading for a null or empty path, leaving the image as the
			// layout set it.
			if (!TextUtils.isEmpty(cover)) Picasso.with(this).load(cover)
					.into(image);
		}
	}

	public void showSelectorDialog() {
		RxPermissions.getInstance(this).request(android.Manifest.permission
				.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
				.subscribe(enable -> {
					if (enable) new MaterialDialog.Builder(this)
							.title("选择图片来源")
							.items("拍照", "相册")
							.itemsCallback(new MaterialDialog.ListCallback() {
								@Override
								public void onSelection(MaterialDialog dialog,
										View itemView, int which, CharSequence
										text) {
									// which is the tapped item's position, 0 for the first source
									// and 1 for the second, in the order given to items.
									getPresenter().editFace(which);
								}
							})
							.show();
					else JUtils.Toast("请授予权限进行操作");
				});
	}

	/**
	 * Uses Glide rather than Picasso and replaces whatever setup loaded into the same view.
	 */
	public void setImage(Uri uri) {
		Glide.with(this).load(uri).into(image);
	}

}
