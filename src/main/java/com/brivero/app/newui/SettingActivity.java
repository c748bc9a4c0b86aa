/*
 * Shows the settings screen: the user's photo, rows that open other screens, and a label giving
 * the total size of three cache folders, which one row deletes. onCreate reads the profile,
 * onResume loads the photo and starts a UserSecretTask, and getDataSize works out the folders into
 * file1, file2 and file3 before showing their size. The task and the cache-clearing thread both
 * report to userSecretInforHandler, which tells them apart by msg.what. Clearing the cache uses
 * the File fields, so getDataSize must have run first.
 */
package com.brivero.app.newui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.elvovo.edu.ucenter.models.user.UserSecret;
import com.bumptech.glide.Glide;
import com.brivero.app.Config;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.newui.zutils.DataCleanManager;
import com.brivero.app.newui.zutils.ZPreferenceUtils;
import com.brivero.app.ui.task.UserSecretTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

public class SettingActivity extends BaseUiActivity implements View.OnClickListener {

    @BindView(R.id.setting_personal_data_rl)
    RelativeLayout setting_personal_data_rl;
    @BindView(R.id.setting_account_num_rl)
    RelativeLayout setting_account_num_rl;
    @BindView(R.id.setting_privacy_rl)
    RelativeLayout setting_privacy_rl;
    @BindView(R.id.setting_message_push_rl)
    RelativeLayout setting_message_push_rl;
    @BindView(R.id.setting_clear_cache_rl)
    RelativeLayout setting_clear_cache_rl;
    @BindView(R.id.data_size_tv)
    TextView data_size_tv;
    @BindView(R.id.user_img)
    CircleImageView user_img;
    /**
     * Folders last worked out by getDataSize; the clear-cache thread deletes these same paths.
     */
    File file1;
    File file2;
    File file3;
    UserProfileWithOther profile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        profile=getMyApp().getProfile();
    }

    @Override
    protected void initData() {
        // getDataSize writes to data_size_tv, so it runs on the main thread. runOnUiThread calls
        // it at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getDataSize();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No request is made without a photo path. The URL is the base address, then
        // imagedelivery, then ?name= and the path. Glide crops the image to fill user_img and
        // shows def_user_ico if loading fails.
        if(profile.getPhotoPath()!=null) {
            String format = "%s%s?name=%s";
            String url = String.format(format, "http://edu.example/app/", "imagedelivery",
                    profile.getPhotoPath());
            Glide.with(this)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.def_user_ico)
                    .into(user_img);
        }

        // Runs on every resume, so the stored user secret is fetched again each time the screen
        // returns. The id is sent as text, so 42 becomes "42".
        HashMap<String, String> pramer = new HashMap<>();
        pramer.put("userProfileId", "" + profile.getId());
        UserSecretTask getSecretInforTask = new UserSecretTask(this, userSecretInforHandler);
        addTask(getSecretInforTask);
        getSecretInforTask.execute(pramer);

    }

    @Override
    protected void initListener() {
        setting_personal_data_rl.setOnClickListener(this);
        setting_account_num_rl.setOnClickListener(this);
        setting_privacy_rl.setOnClickListener(this);
        setting_message_push_rl.setOnClickListener(this);
        setting_clear_cache_rl.setOnClickListener(this);

    }

    public void onBackBtnClick(View view) {
        finish();
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.setting_personal_data_rl:
                intent = new Intent(this, PersonalDataActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_account_num_rl:
                intent = new Intent(this, com.brivero.app.ui.SecurityActivity.class);
                intent.putExtra("xuedouId", profile.getXuedouId());
                startActivity(intent);
                break;
            case R.id.setting_privacy_rl:
                intent = new Intent(this, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_message_push_rl:
                intent = new Intent(this, MessagePushActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_clear_cache_rl:
                showLodingDialog("正在清除");
                // Deleting runs off the main thread, and the thread only posts DELET_CACH. The
                // dialog, label and toast therefore change on the handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DataCleanManager.cleanFiles(SettingActivity.this);
                        DataCleanManager.cleanApplicationData(SettingActivity.this,file1.getAbsolutePath(),file2.getAbsolutePath(),file3.getAbsolutePath());
                        userSecretInforHandler.sendEmptyMessage(DELET_CACH);
                    }
                }).start();
                break;
            default:
                break;
        }
    }

    /**
     * Created on the main thread, so messages from both the task and the cleaning thread are
     * handled there.
     */
    private Handler userSecretInforHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries a UserSecret in obj, which is saved only when not null. DELET_CACH
            // ends a cache clear. Any other value is an error, with its text under errMessage in
            // the data bundle.
            if (msg.what == 0) {
                userSecret = (UserSecret) msg.obj;
                if (userSecret != null) {
                    ZPreferenceUtils.saveUserSecret(SettingActivity.this, userSecret);
                }
            } else {
                if(msg.what==DELET_CACH){
                    hideLoadingDialog();
                    getDataSize();
                    getMyApp().makeToast("清除成功");
                }else {
                    String message = msg.getData().getString("errMessage");
                    getMyApp().makeToast(message);
                }
            }
        }
    };
    UserSecret userSecret;
    private final int DELET_CACH=2;
    /**
     * 获得所有的缓存大小
     */
    private void getDataSize() {
        long data = 0;
        file1 = new File(getCacheDir().getAbsoluteFile() + "/picasso-cache/");
        File externalCacheDir = getExternalCacheDir();
        // Without external storage, file2 is file1 itself, and the reference check below then
        // skips it so the folder is not counted twice. For example, 3 MB internal, no external
        // cache and 1 MB under update gives 3 + 0 + 1 = 4 MB.
        file2 = externalCacheDir != null
                ? new File(externalCacheDir.getAbsolutePath() + "/picasso-cache/") : file1;
        file3 = new File(Config.SDCARD_ROOT_DIR + "/update/");
        String dataString = "";
        try {
            // If no folder exists, the label shows an empty string. An exception prints its trace
            // and leaves the label unchanged.
            if (file3.exists() || file1.exists() || file2.exists()) {
                data = DataCleanManager.getFolderSize(file1)
                        + (file2 != file1 ? DataCleanManager.getFolderSize(file2) : 0) +
                        DataCleanManager.getFolderSize(file3);
                dataString = DataCleanManager.getFormatSize(data);
            }
            data_size_tv.setText(dataString);
            data_size_tv.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
