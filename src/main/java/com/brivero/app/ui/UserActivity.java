/*
 * Shows the signed-in user's profile and lets them change their portrait or open edit screens.
 * Each onStart runs UserProfileTask, and its handler fills the text views, keeps xuedouId and
 * loads the portrait image. A portrait change goes from the camera-or-album dialog through
 * onActivityResult to a square crop, then savePortrait writes the cropped bitmap to a private file
 * and runs PortraitUploadTask. The upload handler reloads the profile and deletes that file on
 * success. The camera's tempFile is shared between the launch and its result, and is kept in the
 * saved state so it survives recreation.
 */
package com.brivero.app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.Config;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.task.PortraitUploadTask;
import com.brivero.app.ui.task.UserProfileTask;
import com.brivero.app.ui.user.AccountRelatedActivity;
import com.brivero.app.ui.user.AddressEditActivity;
import com.brivero.app.ui.user.BirthdayEditActivity;
import com.brivero.app.ui.user.CouponsActivity;
import com.brivero.app.ui.user.FavoriteActivity;
import com.brivero.app.ui.user.NicknameEditActivity;
import com.brivero.app.ui.user.OrdersActivity;
import com.brivero.app.ui.user.PhoneEditActivity;
import com.brivero.app.ui.user.QuestionsActivity;
import com.brivero.app.ui.user.UsernameEditActivity;
import com.brivero.app.util.AlbumUtil;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.StringUtils;
import com.brivero.app.util.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserActivity extends BaseActivity {

	private static final String TAG = LogUtils.makeLogTag(UserActivity.class);

	private TextView nicknameTextView;

	private TextView addressTextView;

	private TextView realnameTextView;

	private TextView cellphoneTextView;

	private TextView birthdayTextView;

	/**
	 * Stays empty until a profile arrives, so opening the security item before that passes an
	 * empty string to SecurityActivity.
	 */
	private String xuedouId = "";

	private PortraitUploadTask portraitUploadTask;

	/**
	 * Target file for the camera's full-size picture; set in takeImageFromCamera and read back on
	 * CAMERA_OK.
	 */
	private File tempFile;

	/**
	 * Request codes tell results apart in onActivityResult; the KitKat album code exists because
	 * that result's URI must go through AlbumUtil.getPath first.
	 */
	private static final int ALBUM_OK_KITKAT = 200;

	private static final int ALBUM_OK = 201;

	private static final int CROP_PHOTO = 202;

	private static final int CAMERA_OK = 203;

	/**
	 * Bare file name inside the app's private files directory, written by savePortrait and removed
	 * by deleleTmpPortrait.
	 */
	private static final String TMP_PORTRAIT_PATH = "portrait.png";

	private Handler userprofileHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 0 carries a UserDetailMessage under "profile"; any other value leaves
			// the screen's current text unchanged.
			if (msg.what == 0) {
				UserDetailMessage ud = (UserDetailMessage) msg.getData()
						.getSerializable("profile");
				UserProfileWithOther profile = ud.getUserDetail();

				// An empty nickname shows the prompt string instead; onNicknameClick turns that
				// prompt back into "" before editing.
				if (StringUtils.isEmpty(profile.getNickName()))
					nicknameTextView.setText(getString(R.string.nickname_default_prompt));
				else
					nicknameTextView.setText(profile.getNickName());

				if (StringUtils.isEmpty(profile.getAddress()))
					addressTextView
							.setText(getString(R.string.address_default_prompt));
				else
					addressTextView.setText(profile.getAddress());

				realnameTextView.setText(profile.getName());
				cellphoneTextView.setText(profile.getMobilePhone());
				birthdayTextView.setText(TimeUtils.birthday(profile.getBirthday()));

				// Kept for the security item, which forwards it as an extra.
				xuedouId = profile.getXuedouId();

				String portrait = profile.getPhotoPath();
				setPortrait(portrait);
			}
		}
	};

	private Handler portraitUploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The loading dialog opened in savePortrait is hidden for both outcomes.
			hideLoadingDialog();
			if (msg.what == 0) {
				String message = getString(R.string.update_success);
				Toast.makeText(UserActivity.this, message, Toast.LENGTH_LONG)
						.show();
				// Reloading fetches the new photo path so setPortrait shows the uploaded image;
				// the temp file is deleted only after a successful upload.
				retrieveUserProfile();
				deleleTmpPortrait();
			} else {
				String message = getString(R.string.update_error);
				Toast.makeText(UserActivity.this, message, Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_user);

		// Restores the camera target saved in onSaveInstanceState when the activity was recreated
		// while the camera was open.
		if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
			tempFile = new File(savedInstanceState.getString("tempFile"));
		}

		nicknameTextView = (TextView) findViewById(R.id.nicknmae);
		addressTextView = (TextView) findViewById(R.id.address);
		realnameTextView = (TextView) findViewById(R.id.realname);
		cellphoneTextView = (TextView) findViewById(R.id.cellphone);
		birthdayTextView = (TextView) findViewById(R.id.birthday);

		XApplication application = (XApplication) getApplication();
		// Students get no child-relation or account-relation entries, so those rows and one border
		// are hidden.
		if (application.isStudent()) {
			findViewById(R.id.child_relate_item).setVisibility(View.GONE);
			findViewById(R.id.child_relate_item_border).setVisibility(View.GONE);
			findViewById(R.id.account_relate_item).setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean isNeedLogin(){
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (tempFile != null) {
			outState.putString("tempFile", tempFile.getAbsolutePath());
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// Running in onStart rather than onCreate refreshes the screen after returning from any
		// edit activity.
		retrieveUserProfile();
	}

	private void retrieveUserProfile() {
		// Posts the task creation to the main thread; when already on it, the runnable runs at
		// once.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UserProfileTask userProfileTask = new UserProfileTask(
						UserActivity.this, userprofileHandler);
				userProfileTask.execute();
			}
		});
	}

	public void onFunctionListItemSelected(View view) {
		// Ids not listed here fall through and do nothing.
		switch (view.getId()) {
		case R.id.orders_item:
			startActivity(new Intent(this, OrdersActivity.class));
			break;
		case R.id.favorite_item:
			startActivity(new Intent(this, FavoriteActivity.class));
			break;
		case R.id.questions_item:
			startActivity(new Intent(this, QuestionsActivity.class));
			break;
		case R.id.coupons_item:
			startActivity(new Intent(this, CouponsActivity.class));
			break;
		case R.id.security_item:
			Intent sIntent = new Intent(this, SecurityActivity.class);
			sIntent.putExtra("xuedouId", xuedouId);
			startActivity(sIntent);
			break;
		case R.id.feedback_item:
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.child_relate_item:
			startActivity(new Intent(this, ChildRelateActivity.class));
			break;
		case R.id.account_relate_item:
			startActivity(new Intent(this, AccountRelatedActivity.class));
			break;
		}
	}

	public void onBackBtnClick(View view) {
		finish();
	}

	public void onPortraitClick(View view) {
		String[] options = { getString(R.string.from_camera),
				getString(R.string.from_album) };
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setItems(options, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 is the camera option; any other index opens the album.
				if (which == 0) {
					takeImageFromCamera();
				} else {
					takeImageFromAlbum();
				}
			}
		});
		dlg.create().show();
	}

	private void takeImageFromCamera() {
		// Both the root and its tmp subfolder are created before the camera needs to write there.
		if (!new File(Config.SDCARD_ROOT_DIR).exists())
			new File(Config.SDCARD_ROOT_DIR).mkdirs();
		if (!new File(Config.SDCARD_ROOT_DIR + "/tmp/").exists())
			new File(Config.SDCARD_ROOT_DIR + "/tmp/").mkdirs();
		// tempFile is kept in the saved instance state, so it is still set when CAMERA_OK arrives
		// after the activity is recreated while the camera is open.
		String filename = System.currentTimeMillis() + ".png";
		tempFile = new File(Config.SDCARD_ROOT_DIR + "/tmp/" + filename);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(intent, CAMERA_OK);
	}

	private void takeImageFromAlbum() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			AlbumUtil.fromAlbum(this, ALBUM_OK_KITKAT);
		} else {
			AlbumUtil.fromAlbum(this, ALBUM_OK);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, leaving tempFile and the current portrait
		// untouched.
		if (RESULT_OK == resultCode) {
			Uri uri;
			switch (requestCode) {
			case ALBUM_OK_KITKAT:
				if (data != null) {
					uri = Uri.parse(AlbumUtil.getPath(this, data.getData()));
					cropPortrait(uri);
				}
				break;
			case ALBUM_OK:
				if (data != null) {
					uri = data.getData();
					cropPortrait(uri);
				}
				break;
			case CROP_PHOTO:
				// The crop result holds the bitmap itself because the crop request asked for
				// return-data.
				savePortrait(data);
				break;
			case CAMERA_OK:
				if (RESULT_OK == resultCode) {
					cropPortrait(Uri.fromFile(tempFile));
				}
			}
		}
	}

	public void cropPortrait(Uri uri) {
		if (uri != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
					&& uri.toString().indexOf("file:///") != 0)
				uri = Uri.parse("file:///" + uri.toString());

			Intent intent = new Intent();
			// Asks for a 1:1 crop scaled to 72 by 72 pixels, returned inline in the result extras
			// under "data".
			intent.setAction("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 72);
			intent.putExtra("outputY", 72);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, CROP_PHOTO);
		}
	}

	/**
	 * Overwrites TMP_PORTRAIT_PATH in the private files directory with the bitmap from the "data"
	 * extra, then starts the upload.
	 */
	public void savePortrait(Intent data) {
		String portraitPath = TMP_PORTRAIT_PATH;
		FileOutputStream portraitOutput = null;
		try {
			Bitmap portraitBmp = (Bitmap) data.getParcelableExtra("data");
			portraitOutput = this.openFileOutput(portraitPath,
					Context.MODE_PRIVATE);
			// PNG is lossless, so the quality argument of 100 does not change the output.
			portraitBmp.compress(Bitmap.CompressFormat.PNG, 100, portraitOutput);
		} catch (FileNotFoundException e) {
			LogUtils.LOGE(TAG, e.getMessage());
		} finally {
			try {
				if (portraitOutput != null)
					portraitOutput.close();
			} catch (IOException e) {
				LogUtils.LOGE(TAG, e.getMessage());
			}
		}

		// Stays visible until portraitUploadHandler hides it.
		showLodingDialog(getString(R.string.processing));
		// Rebuilt from getFilesDir because openFileOutput writes there, and the upload task needs
		// the absolute path.
		String path = getFilesDir() + File.separator + portraitPath;
		portraitUploadTask = new PortraitUploadTask(this, portraitUploadHandler);
		portraitUploadTask.execute(path);
	}

	/**
	 * Each edit screen receives the value currently shown, so an item opened before the profile
	 * loads gets whatever text the view held at that moment.
	 */
	public void onUserInfoClcik(View view) {
		switch (view.getId()) {
		case R.id.username_item: {
			Intent intent = new Intent(this, UsernameEditActivity.class);
			intent.putExtra("username", realnameTextView.getText());
			startActivity(intent);
			break;
		}
		case R.id.mobile_item: {
			Intent phoneEditIntent = new Intent(UserActivity.this,
					PhoneEditActivity.class);
			phoneEditIntent.putExtra("phone", cellphoneTextView.getText());
			startActivity(phoneEditIntent);
			break;
		}
		case R.id.birthday_item: {
			Intent birthdayIntent = new Intent(this, BirthdayEditActivity.class);
			birthdayIntent.putExtra("birthday", birthdayTextView.getText());
			startActivity(birthdayIntent);
			break;			
		}
		}
	}

	private void setPortrait(String portraitUrl) {
		ImageView portrait = (ImageView) findViewById(R.id.portrait);
		// The photo path goes into the name query parameter of an image-delivery URL on the
		// portal.
		String url = String.format("%s%s?name=%s", "http://edu.portal.example/site/",
				"imagedelivery", portraitUrl);
		// def_portrait is passed to ImageUtils.loadImage as the default image.
		ImageUtils.loadImage(UserActivity.this, portrait, url,
				R.mipmap.def_portrait);
	}

	private void deleleTmpPortrait() {
		String path = getFilesDir() + File.separator + TMP_PORTRAIT_PATH;
		// The existence check keeps this harmless when the file is already gone.
		if (new File(path).exists()) 
			new File(path).delete();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing back during an upload cancels the task with interruption and drops the
		// reference; the key still reaches super, so normal back handling goes on.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (portraitUploadTask != null && !portraitUploadTask.isCancelled()) {
				portraitUploadTask.cancel(true);
				portraitUploadTask = null;
			}
		}
		return super.onKeyDown(keyCode, event);

	}

	public void onNicknameClick(View view) {
		String nickname = nicknameTextView.getText().toString();
		// Clears the displayed prompt so the editor starts empty rather than with the placeholder
		// text.
		if (nickname.equals(getString(R.string.nickname_default_prompt))) {
			nickname = "";
		}

		Intent intent = new Intent(this, NicknameEditActivity.class);
		intent.putExtra("nickname", nickname);
		startActivity(intent);
	}

	public void onAddressClick(View view) {
		String address = addressTextView.getText().toString();
		// Same mapping as the nickname: the address prompt shown for an empty address becomes "".
		if (address.equals(getString(R.string.address_default_prompt))) {
			address = "";
		}

		Intent intent = new Intent(this, AddressEditActivity.class);
		intent.putExtra("address", address);
		startActivity(intent);
	}
}
