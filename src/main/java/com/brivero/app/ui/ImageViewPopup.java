/*
 * Shows an image from a URL in a full-screen popup. The image view and progress bar come from one
 * layout. ImageLoader fetches the picture and, once loading completes, hides the progress bar and
 * reveals the image.
 */
package com.brivero.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.brivero.app.R;
import com.brivero.app.util.LogUtils;

public class ImageViewPopup extends PopupWindow {

	private static final String TAG = LogUtils.makeLogTag(ImageViewPopup.class);

	@SuppressLint("InflateParams")
	public ImageViewPopup(Context mContext, String imageUrl) {
		super(mContext);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.layout_image_view, null);
		final ProgressBar progressBar = (ProgressBar) mView.findViewById(R.id.progressbar);
		final LinearLayout layout = (LinearLayout) mView.findViewById(R.id.buttonLayout);

		final ImageView image = (ImageView) mView.findViewById(R.id.image);
		Button mSave = (Button) mView.findViewById(R.id.save_btn);
		mSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		setContentView(mView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Being focusable lets the popup take key and touch input while it is shown.
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		// Only onLoadingComplete is overridden, so if loading fails or is cancelled the progress
		// bar stays visible and the image stays in its laid-out state.
		ImageLoader.getInstance().displayImage(imageUrl, image, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
				super.onLoadingComplete(imageUri, view, loadedImage);
			}
		});
	}
}
