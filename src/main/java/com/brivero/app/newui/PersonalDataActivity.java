/*
 * Shows the signed-in user's cached profile in an editable form and sends edits to the server.
 * onCreate fills the views from getMyApp().getProfile(). Each row opens a popup, a date dialog or
 * a city picker, and their results are written back into the text views; the portrait goes camera
 * or gallery, then crop, then preview, with onActivityResult telling the steps apart by request
 * code. The save button checks the fields, uploads a newly cropped portrait if there is one, and
 * posts the text fields; both tasks report to profileUpdataHandler, whose success path refetches
 * the profile into userprofileHandler, which replaces the field and the app-wide cache without
 * redrawing the views.
 */
package com.brivero.app.newui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.elvovo.edu.ucenter.common.messages.user.UserDetailMessage;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.bumptech.glide.Glide;
import com.bellara.cascade.activity.WheelActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.newui.dialog.BirthDateDialog;
import com.brivero.app.newui.dialog.HeadChoicePop;
import com.brivero.app.newui.dialog.SexChoicePop;
import com.brivero.app.newui.zutils.HeadChoiceUtils;
import com.brivero.app.newui.zutils.ZUtils;
import com.brivero.app.ui.task.PortraitUploadTask;
import com.brivero.app.ui.task.UserProfileTask;
import com.brivero.app.ui.task.user.ProfileEditTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 *  @description：个人中心(个人资料)
 */
public class PersonalDataActivity extends BaseUiActivity implements View.OnClickListener,HeadChoicePop.HeadChoicePopListener,SexChoicePop.SexChoicePopListner {
    
    /**
     * Request codes that onActivityResult uses to tell apart the camera, crop and gallery results;
     * GET_CITY_CODE marks the city picker's result.
     */
    private static final int TAKE_PICTURE_REQUEST_CODE = 80;
    private static final int CROP_PICTURE_REQUEST_CODE = 81;
    private static final int PHOTO_REQUEST_CODE = 82;
    public static final int GET_CITY_CODE = 83;
    
    /**
     * Camera output, crop input and crop output all share this one fixed file on external storage.
     * The save button uploads it only after a crop finished in this activity and not yet uploaded.
     */
    private Uri imageUri = Uri.fromFile(new File(
            Environment.getExternalStorageDirectory(), "image.jpg"));
    /**
     * Loaded from the app cache in updataInfor and replaced when a refetch succeeds; updataInfor
     * dereferences it, so the cache must already hold a profile when the activity opens.
     */
    UserProfileWithOther profile;
    
    /**
     * These view fields are filled by the ViewBinder and set back to null when it is unbound.
     */
    @BindView(R.id.personal_data_head_choice_rl)
    RelativeLayout personal_data_head_choice_rl;
    @BindView(R.id.personal_data_sex_choice_rl)
    RelativeLayout personal_data_sex_choice_rl;
    @BindView(R.id.personal_data_birth_choice_rl)
    RelativeLayout personal_data_birth_choice_rl;
    @BindView(R.id.personal_data_city_rl)
    RelativeLayout personal_data_city_rl;
    
    @BindView(R.id.personal_data_head_choice_img)
    CircleImageView personal_data_head_choice_img;
    @BindView(R.id.personal_data_sex_choice_tv)
    TextView personal_data_sex_choice_tv;
    @BindView(R.id.personal_data_birth_choice_tv)
    TextView personal_data_birth_choice_tv;
    @BindView(R.id.personal_data_city_tv)
    TextView personal_data_city_tv;

    /**
     * Only displays the mobile number; save never reads it, so the number is not sent.
     */
    @BindView(R.id.personal_data_phonenumber_et)
    TextView personal_data_phonenumber_et;
    @BindView(R.id.personal_data_realname_et)
    EditText personal_data_realname_et;
    /**
     * Text typed here is sent as nick_name, and saving is refused while it is blank.
     */
    @BindView(R.id.personal_data_nickname_tv)
    EditText personal_data_nickname_tv;
    @BindView(R.id.personal_data_introd_ed)
    EditText personal_data_introd_ed;
    
    @BindView(R.id.personal_data_sure_btn)
    TextView personal_data_sure_btn;

    private DisplayImageOptions options;
    
    /**
     * Built on the main thread with the activity, so handleMessage runs there and may toast. Both
     * save tasks are given this handler, so a save that includes a new portrait can arrive here
     * twice.
     */
    private Handler profileUpdataHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 means success: the profile is fetched again so the cache matches the server,
            // and the success text is read from the "Message" key; failures carry it under
            // "errMessage".
            if(msg.what == 0){
                retrieveUserProfile();
                getMyApp().makeToast(msg.getData().getString("Message"));
            }else{
                getMyApp().makeToast(msg.getData().getString("errMessage"));
            }
        }
    };
    
    /**
     * Receives the refetch result; on success it swaps both the local profile and the app-wide
     * copy, but the form keeps showing what the user typed.
     */
    private Handler userprofileHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0){
                // The task delivers a serialized UserDetailMessage under the "profile" key.
                UserDetailMessage ud = (UserDetailMessage) msg.getData().getSerializable("profile");
                profile = ud.getUserDetail();
                getMyApp().setProfile(profile);
            }else{
                getMyApp().makeToast(msg.getData().getString("errMessage"));
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updataInfor writes into the bound views, so it has to run after the layout is set and
        // bound.
        setContentView(R.layout.activity_personal_data);
        updataInfor();
    }

    @Override
    protected void initData() {
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies the cached profile into the form; a null birthday, address or label leaves that
     * view's layout text in place.
     */
    private void updataInfor() {
        profile = getMyApp().getProfile();
        String gender = "";
        // The portrait address is the service base with imagedelivery as the path and the
        // profile's photo path as the name query value.
        String url = String.format("%s%s?name=%s", "http://edu.service.example/app/",
                "imagedelivery",profile.getPhotoPath());
        // Glide loads asynchronously and center-crops into the round view; on a failed load the
        // default user icon is shown.
        Glide.with(PersonalDataActivity.this).load(url).centerCrop().error(R.mipmap.def_user_ico).into(personal_data_head_choice_img);
        personal_data_phonenumber_et.setText(profile.getMobilePhone());
        personal_data_realname_et.setText(profile.getName());
        // 判断是否认证,如果认证了真实姓名不能修改
        if(profile.getIsAuthent() != null && "1".equals(profile.getIsAuthent())){
            // Turning off both focus flags keeps the field from receiving focus by key or touch,
            // so a verified user cannot edit the real name; the else branch turns them back on.
            personal_data_realname_et.setFocusable(false);
            personal_data_realname_et.setFocusableInTouchMode(false);
        }else{
            personal_data_realname_et.setFocusable(true);
            personal_data_realname_et.setFocusableInTouchMode(true);
        }
        personal_data_nickname_tv.setText(profile.getNickName());
        // Codes 0, 1 and 2 map to the unknown, male and female labels. A null or any other code
        // leaves the label empty; for example, code 3 gives "", and the save button then stops
        // with the gender-required toast.
        if(profile.getGender() != null){
            if (profile.getGender() == 0) {
                gender = "不详";
            }else if (profile.getGender() == 1) {
                gender = "男";
            }else if (profile.getGender() == 2) {
                gender = "女";
            }
        }
        personal_data_sex_choice_tv.setText(gender);
        if(profile.getBirthdayFormat() != null){
            personal_data_birth_choice_tv.setText(profile.getBirthdayFormat());
        }
        if(profile.getAddress() != null){
            personal_data_city_tv.setText(profile.getAddress());
        }
        if(profile.getLabelName() != null){
            personal_data_introd_ed.setText(profile.getLabelName());
        }
    }
    
    /**
     * Closes the screen without saving anything.
     */
    public void onBackBtnClick(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        // Both popups are reached through static accessors, so registering this activity makes it
        // the target of their callbacks (openCamera, openPhoto, onOkClick) until another listener
        // replaces it.
        HeadChoicePop.getHeadChoicePopManager().setHeadChoicePopListener(this);
        SexChoicePop.getInstance().setOkClickListner(this);
        personal_data_sure_btn.setOnClickListener(this);
        personal_data_head_choice_rl.setOnClickListener(this);
        personal_data_sex_choice_rl.setOnClickListener(this);
        personal_data_birth_choice_rl.setOnClickListener(this);
        personal_data_city_rl.setOnClickListener(this);
    }

    /**
     * Rebuilt from imageUri on each save; it points at the same fixed file.
     */
    File imagfile;
    /**
     * Set when a crop succeeds and cleared as soon as an upload starts, so each crop is uploaded
     * at most once.
     */
    private boolean portraitCropped = false;
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_data_head_choice_rl:
                // 隐藏软键盘
                ZUtils.hideSoftInput(PersonalDataActivity.this);
                HeadChoicePop.getHeadChoicePopManager().showPopupWindow(view,PersonalDataActivity.this);
                break;
            case R.id.personal_data_sex_choice_rl:
                ZUtils.hideSoftInput(PersonalDataActivity.this);
                String sexStr = personal_data_sex_choice_tv.getText().toString();
                // The current label is handed to the popup, and the chosen one comes back through
                // onOkClick.
                SexChoicePop.getInstance().showPopupWindow(view,PersonalDataActivity.this,sexStr);
                break;
            case R.id.personal_data_birth_choice_rl:
                ZUtils.hideSoftInput(PersonalDataActivity.this);
                showBirthDialog();
                break;
            case R.id.personal_data_city_rl:
                ZUtils.hideSoftInput(PersonalDataActivity.this);
                // The picker answers under GET_CITY_CODE with the chosen name in the "city" extra.
                startActivityForResult(new Intent(this,WheelActivity.class),GET_CITY_CODE);
                break;
            case R.id.personal_data_sure_btn:
                
                // Step 1 runs after the field checks below, so a rejected form uploads no portrait.
                HashMap<String, String> map = new HashMap<String, String>();
                // 2,根据修改内容,上传其他属性到服务器端
                String nickName = personal_data_nickname_tv.getText().toString().trim();
                String address = personal_data_city_tv.getText().toString().trim();
                String realName = personal_data_realname_et.getText().toString().trim();
                String gender = personal_data_sex_choice_tv.getText().toString().trim();
                String birthday = personal_data_birth_choice_tv.getText().toString().trim();
                String lable = personal_data_introd_ed.getText().toString().trim();
                // Checks run in order and the first blank field shows its toast and leaves the
                // switch, so nothing is uploaded or sent. The introduction is not checked and may
                // be sent empty.
                if(TextUtils.isEmpty(nickName)){
                    getMyApp().makeToast("呢称不能为空");
                    break;
                }
                if(TextUtils.isEmpty(address)){
                    getMyApp().makeToast("地址不能为空");
                    break;
                }
                if(TextUtils.isEmpty(realName)){
                    getMyApp().makeToast("真实姓名不能为空");
                    break;
                }
                if(TextUtils.isEmpty(gender)){
                    getMyApp().makeToast("性别不能为空");
                    break;
                }else{
                    // Reverses the mapping in updataInfor: "男" gives 1, "女" gives 2, and any other
                    // label, including the unknown one, gives 0.
                    if(gender.equals("男")){
                        gender = "1";
                    }else if(gender.equals("女")){
                        gender = "2";
                    }else{
                        gender = "0";
                    }
                }
                if(TextUtils.isEmpty(birthday)){
                    getMyApp().makeToast("生日不能为空");
                    break;
                }
                imagfile = new File(imageUri.getPath());
                // 1,拿到图片文件,发送到服务器上
                if(portraitCropped && imagfile.exists()){
                    // Cleared before the upload starts, so if that upload fails, pressing save
                    // again sends only the text fields until the user crops a new image.
                    portraitCropped = false;
                    PortraitUploadTask portraitUploadTask = new PortraitUploadTask(PersonalDataActivity.this,
                            profileUpdataHandler);
                    addTask(portraitUploadTask);
                    // The portrait upload and the profile edit run as separate tasks with no
                    // ordering between them.
                    portraitUploadTask.execute(imageUri.getPath());
                }
                // These keys are the field names in the edit request; gender is sent as its
                // numeric code.
                map.put("nick_name", nickName);
                map.put("address", address);
                map.put("name", realName);
                map.put("birthday", birthday);
                map.put("gender", gender);
                map.put("labelname", lable);
                ProfileEditTask profileEditTask = new ProfileEditTask(PersonalDataActivity.this,
                        profileUpdataHandler);
                addTask(profileEditTask);
                profileEditTask.execute(map);
                break;
            default:
                break;
        }
    }
    
    private void retrieveUserProfile() {
        // Runs on the main thread; when called from the handler, which is already there, the
        // Runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserProfileTask userProfileTask = new UserProfileTask(PersonalDataActivity.this,
                        userprofileHandler);
                userProfileTask.execute();
            }
        });
    }
    
    /**
     * Opens the date dialog at the currently shown birthday, or at today's date if none is shown.
     */
    private void showBirthDialog(){
        String birthStr = personal_data_birth_choice_tv.getText().toString();
        Calendar c;
        if(TextUtils.isEmpty(birthStr)){
            // 获取当前的日期以供设置控件默认日期
            c = Calendar.getInstance();
        }else{
            c = Calendar.getInstance();
            // Expects year-month-day separated by dashes; for example, "1990-5-7" gives year 1990,
            // month index 4 (Calendar months start at 0) and day 7.
            String [] data = birthStr.split("-");
            int currentYear = Integer.valueOf(data[0]);
            int currentMonth = Integer.valueOf(data[1])-1;  // 月从0开始
            int currentDay = Integer.valueOf(data[2]);
            c.set(currentYear, currentMonth, currentDay);
        }
        
        // 创建一个日期选择对话框
        BirthDateDialog datePickerDialog = new BirthDateDialog(this,
                new BirthDateDialog.OnDateSetListener() {
                    
                            // 第一个参数datePicker用来获取日期选择器，后面依次是获取用户选择的年月日
                            @Override
                            public void onDateSet(DatePicker startDatePicker,int startYear, int startMonthOfYear,int startDayOfMonth) {
                                // The month is turned back to 1-based without zero padding, so
                                // picking 7 May 1990 (month index 4) produces "1990-5-7", the same
                                // form showBirthDialog splits.
                                String textString = String.format("%d-%d-%d", startYear,startMonthOfYear + 1, startDayOfMonth);
                                
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    // The yyyy-MM-dd pattern still parses unpadded parts such as
                                    // "1990-5-7", giving midnight of that day in the default time
                                    // zone.
                                    Date date = sdf.parse(textString);
                                    //设置要显示的时间格式
                                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                                    format.format(date.getTime());
                                    long currentTime = System.currentTimeMillis();
                                    long selectTime = date.getTime();
                                    // Because the parsed time is midnight of the chosen day,
                                    // picking today still passes; only dates after today are
                                    // refused and leave the shown birthday unchanged.
                                    if(selectTime > currentTime){
                                        Toast.makeText(PersonalDataActivity.this, "不能选择当前时间以后的日期", Toast.LENGTH_SHORT).show();
                                    }else{
                                        personal_data_birth_choice_tv.setText(textString);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH),true);
        datePickerDialog.show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否是拍照请求,如果是开始裁剪
        if (requestCode == TAKE_PICTURE_REQUEST_CODE && resultCode == RESULT_OK){
            if (imageUri == null) { // 判断获取图片路径,如果为空,给出提醒
                Toast.makeText(PersonalDataActivity.this, "图片路径出错", Toast.LENGTH_SHORT).show();
            } else {
                try {
                   HeadChoiceUtils.getInstance().cropImageUri(this, imageUri, 200, 200, CROP_PICTURE_REQUEST_CODE, imageUri);
                } catch (Exception e) { }
            }
        } else if (requestCode == PHOTO_REQUEST_CODE && resultCode == RESULT_OK){
            // A gallery result without data is ignored; otherwise the picked image is cropped into
            // the shared imageUri file.
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    Toast.makeText(PersonalDataActivity.this, "图片路径出错", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        HeadChoiceUtils.getInstance().cropImageUri(this, uri, 200, 200, CROP_PICTURE_REQUEST_CODE, imageUri);
                    } catch (Exception e) {}
                }
            }
        } else if (requestCode == CROP_PICTURE_REQUEST_CODE && resultCode == RESULT_OK){
            // Set before the preview is decoded, so even if decoding fails the cropped file is
            // still uploaded on the next save.
            portraitCropped = true;
            // imageUri 是裁剪后的文件
            String uriString = "file://" + imageUri.getPath();
            Bitmap bmp;
            try {
                bmp = HeadChoiceUtils.getBitmapFormUri(this, Uri.parse(uriString));
                personal_data_head_choice_img.setImageBitmap(bmp);
            } catch (IOException e) {
                e.printStackTrace();
            }
            
        } else if (requestCode == GET_CITY_CODE && resultCode == RESULT_OK){
            // A missing result or missing "city" extra leaves the shown city unchanged.
            if(data != null){
                String city = data.getStringExtra("city");
                if(city != null){
                    personal_data_city_tv.setText(city);
                }
            }
        }
    }

    @Override
    public void openCamera() {
        HeadChoiceUtils.getInstance().openCamera(this, TAKE_PICTURE_REQUEST_CODE, imageUri);
        HeadChoicePop.getHeadChoicePopManager().dismissPopWindow(PersonalDataActivity.this);
    }
    
    @Override
    public void openPhoto() {
        HeadChoiceUtils.getInstance().openPhoto(this, PHOTO_REQUEST_CODE);
        HeadChoicePop.getHeadChoicePopManager().dismissPopWindow(PersonalDataActivity.this);
    }

    @Override
    public void onOkClick(String sexStr) {
        personal_data_sex_choice_tv.setText(sexStr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes whichever popup is open (both dismiss calls run) and finishes
                // the activity only when neither is showing; the event is consumed either way.
                if(HeadChoicePop.getHeadChoicePopManager().isShow() || SexChoicePop.getInstance().isShow()){
                    HeadChoicePop.getHeadChoicePopManager().dismissPopWindow(PersonalDataActivity.this);
                    SexChoicePop.getInstance().dismissPopWindow(PersonalDataActivity.this);
                }else{
                    finish();// 结束当前的Activity
                }

                result = true;

                break;
            default:
                // Other keys get the default handling.
                result = super.onKeyDown(keyCode, event);

                break;

        }

        return result;
    }

}
