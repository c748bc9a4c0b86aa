/*
 * Entry screen for users who are not logged in: it shows a dimmed image and offers login,
 * registration and agency-list navigation. Login and registration each open a confirm dialog built
 * from a layout. In that dialog the ok button starts the next activity and the no button only
 * dismisses it. A GOTOHOME flag read from the launching intent is passed on to the login screen
 * and, when set, makes the back key send the exit broadcast.
 */
package com.brivero.app.newui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.ui.LoginActivity;
import com.brivero.app.ui.RegisterActivity;

/**
 * 登录页(未登录用户进入)
 * <p/>
 * 1.点击登录按钮跳转登录界面
 * 2.点击注册按钮跳转注册界面
 */
public class PreLoginActivity extends BaseUiActivity {
	@BindView(R.id.img)
	ImageView img;
	private boolean gohome = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_login);
		// Defaults to false when the extra is absent, so back behaves normally and the login
		// screen receives false.
		gohome = getIntent().getBooleanExtra("GOTOHOME", false);
		img.setAlpha(0.8f);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	/**
	 * 去登录
	 */
	public void goToLogin(View view) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.create();
		View inflate = LayoutInflater.from(this).inflate(R.layout.layout_login, null);
		dialogBuilder.setView(inflate);
		// show() both creates and displays the dialog, and the returned reference lets the button
		// listeners below dismiss it.
		final AlertDialog alertDialog = dialogBuilder.show();
		// The buttons are looked up in the inflated layout rather than the activity, since they
		// live in the dialog's view.
		Button bt_ok = (Button) inflate.findViewById(R.id.bt_ok);
		Button bt_no = (Button) inflate.findViewById(R.id.bt_no);
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
				Intent intent = new Intent(PreLoginActivity.this, LoginActivity.class);
				intent.putExtra("GOTOHOME", gohome);
				startActivity(intent);
				// Finishing removes this screen, so leaving the login screen does not land back
				// here.
				finish();
			}
		});

		bt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});


	}

	/**
	 * 去注册
	 */
	public void goTogRegist(View view) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.create();
		View inflate = LayoutInflater.from(this).inflate(R.layout.layout_register, null);
		dialogBuilder.setView(inflate);
		final AlertDialog alertDialog = dialogBuilder.show();
		Button bt_ok = (Button) inflate.findViewById(R.id.bt_ok);
		Button bt_no = (Button) inflate.findViewById(R.id.bt_no);
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
				// Unlike login, this path neither finishes this activity nor forwards the GOTOHOME
				// flag, so going back from registration returns here.
				Intent intent = new Intent(PreLoginActivity.this, RegisterActivity.class);
				startActivity(intent);
			}
		});

		bt_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialog.dismiss();
			}
		});

	}

	/**
	 * 前往代理商列表界面
	 */
	public void goToAgencyListPage(View view) {
		startActivity(new Intent(PreLoginActivity.this, AgencyListActivity.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sends the exit broadcast when the home flag is set, and the key is still
		// passed to the superclass.
		if (gohome && keyCode == KeyEvent.KEYCODE_BACK) {
			sendExitBroadcast();
		}
		return super.onKeyDown(keyCode, event);
	}
}
