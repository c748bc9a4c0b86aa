/*
 * Base for the app's activities: caches the application object, sends the user to login when a
 * subclass requires it, and reports resume and pause to the analytics and push agents. Activities
 * started without "registerExitBroadcast" set to false listen for an app-wide exit broadcast that
 * finishes them. Background tasks passed to addTask are cancelled on back press and in onDestroy,
 * and a single loading dialog is shown and hidden on request.
 */
package com.brivero.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brivero.app.XApplication;
import com.brivero.app.ui.widget.LoadingDialog;
import com.brivero.app.util.Lists;

import java.util.List;

abstract public class BaseActivity extends AppCompatActivity {
    private LoadingDialog _loadingDialog;
    /**
     * Tasks are only added, never removed, so cancellation walks every task registered during this
     * activity's life.
     */
    private List<AsyncTask> tasksInActivity = Lists.newArrayList();
    protected XApplication application;
    private boolean isRegisterExitBroadcast = false;

    public XApplication getMyApp(){
        return application;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (XApplication) getApplication();
        // LoginActivity is started on top, while this activity keeps going through onCreate.
        if (isNeedLogin() && !application.isLogin()) {
            startActivity(new Intent(BaseActivity.this, LoginActivity.class));
        }

        PushAgent.getInstance(this).onAppStart();
    }

    /**
     * Unregisters itself before finishing the receiving activity, so one broadcast finishes it
     * only once.
     */
    protected BroadcastReceiver exitBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            ((Activity) context).finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // A missing extra counts as true, so activities listen for the exit broadcast unless
        // started with the extra set to false.
        if (getIntent().getBooleanExtra("registerExitBroadcast", true)) {
            isRegisterExitBroadcast = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.brivero.app.ExitBroadcastReceiver");
            registerReceiver(exitBroadcastReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (isRegisterExitBroadcast) {
            // The receiver may already have unregistered itself in onReceive, and unregistering
            // again throws, hence the catch.
            try {
                unregisterReceiver(exitBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        closeAllRunningTasks();
        super.onDestroy();
    }

    public void showLodingDialog(String message) {
        // Creates and shows a dialog only when none is held, so repeated calls keep the first
        // message; hideLoadingDialog clears the field so the next call builds a new one.
        if (_loadingDialog == null) {
            _loadingDialog = new LoadingDialog(this, message);
            _loadingDialog.setCancelable(true);
            _loadingDialog.setCanceledOnTouchOutside(false);
            _loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (_loadingDialog != null && _loadingDialog.isShowing()) {
            _loadingDialog.dismiss();
            _loadingDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截后退事件
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Running tasks are cancelled and the dialog hidden before default back handling
            // closes the activity, so no task result arrives afterwards.
            closeAllRunningTasks();
            hideLoadingDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 是否需要登录，默认不需要，若需要登录该方法返回true
     * @return 直接返回false即可.
     */
    public boolean isNeedLogin() {
        return false;
    }

    /**
     * 发送退出广播,结束已注册接收该广播的Activity
     */
    public void sendExitBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.brivero.app.ExitBroadcastReceiver");
        sendBroadcast(intent);
    }

    /**
     * cancel(true) lets a running task's thread be interrupted; tasks already cancelled are
     * skipped.
     */
    private void closeAllRunningTasks() {
        for (AsyncTask task : tasksInActivity) {
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
    }

    public void addTask(AsyncTask task) {
        tasksInActivity.add(task);
    }
}
