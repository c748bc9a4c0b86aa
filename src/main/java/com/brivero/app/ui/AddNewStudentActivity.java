/*
 * Collects a new student's name, gender, birthday and optional avatar, and submits them through a
 * StudentAddTask whose result comes back to AddHandler. Row clicks open a gender list, a date
 * picker or the shared HeadChoicePop, which calls back openCamera or openPhoto. Camera and gallery
 * results both pass through a 200×200 crop that writes into imageUri, and the crop result sets
 * IcoPath and shows the preview. Saving checks the three text fields, falls back to a default
 * avatar file when no picture was cropped, shows a loading dialog and registers the task with
 * BaseActivity so it is cancelled on back or destroy.
 */
package com.brivero.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.newui.dialog.HeadChoicePop;
import com.brivero.app.newui.zutils.HeadChoiceUtils;
import com.brivero.app.newui.zutils.ZUtils;
import com.brivero.app.ui.task.StudentAddTask;
import com.brivero.app.util.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AddNewStudentActivity extends BaseActivity implements View.OnClickListener, HeadChoicePop.HeadChoicePopListener {

    private static final String TAG = LogUtils.makeLogTag(AddNewStudentActivity.class);

    /**
     * Empty until an avatar exists; the crop result sets it to imageUri's path, and saving with it
     * still empty writes a default image through getDefIco first.
     */
    private String IcoPath = "";
    /**
     * Value sent as the gender parameter: 1 for the first list item, 2 for the second; it also
     * picks the default avatar, so it stays 1 until the user chooses.
     */
    private int sex = 1;

    private File tempFile;
    private static final String TMP_PORTRAIT_PATH = "portrait.png";
    private static final int TAKE_PICTURE_REQUEST_CODE = 80;
    private static final int CROP_PICTURE_REQUEST_CODE = 81;
    private static final int PHOTO_REQUEST_CODE = 82;
    /**
     * One fixed file on external storage serves as the camera output, the crop output and the
     * preview source, so each new photo or crop overwrites the last one.
     */
    private Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), TMP_PORTRAIT_PATH));

    private TextView save;
    private ImageView photo;
    private RelativeLayout ico, gender, birthday;
    private TextView berthday_tv, gender_tv;

    private EditText name_ed;

    /**
     * monthOfYear is zero-based, so 1 is added before padding; month index 2 and day 7 give "03"
     * and "07" after the year.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String birth = String.format("%s-%s-%s", year + "", getTime(monthOfYear + 1), getTime(dayOfMonth));
            berthday_tv.setText(birth);
        }
    };

    /**
     * A message with what 0 counts as success: result code 2 goes to the caller and the screen
     * closes; any other value only shows the failure toast; the loading dialog is hidden in both
     * cases.
     */
    private Handler AddHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            String message = null;
            if (msg.what == 0) {
                message = "添加成功";
                setResult(2);
                finish();
            } else {
                message = "添加失败";
            }
            getMyApp().makeToast(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_student);

        initview();
        initListener();
    }

    private void initListener() {
        ico.setOnClickListener(this);
        gender.setOnClickListener(this);
        birthday.setOnClickListener(this);
        save.setOnClickListener(this);
        // The popup manager is obtained through a static accessor, so this registration is what
        // routes its camera and gallery choices to this activity's openCamera and openPhoto.
        HeadChoicePop.getHeadChoicePopManager().setHeadChoicePopListener(this);
    }

    private void initview() {
        ico = (RelativeLayout) findViewById(R.id.ed_ico_layout);
        gender = (RelativeLayout) findViewById(R.id.ed_gender_layout);
        birthday = (RelativeLayout) findViewById(R.id.ed_berth_layout);

        gender_tv = (TextView) findViewById(R.id.gender_tv);
        berthday_tv = (TextView) findViewById(R.id.berth_tv);

        name_ed = (EditText) findViewById(R.id.ed_name);

        save = (TextView) findViewById(R.id.save_tv);

        photo = (ImageView) findViewById(R.id.student_ico);
    }

    public void goBackClick(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_tv:
                String cname, cbirthday;

                // Checks run in order name, gender, birthday and stop at the first empty field
                // with a toast, so no task starts until all three are filled.
                if (TextUtils.isEmpty(name_ed.getText())) {
                    getMyApp().makeToast("姓名不能为空");
                    return;
                } else {
                    cname = name_ed.getText().toString();
                }
                if (TextUtils.isEmpty(gender_tv.getText())) {
                    getMyApp().makeToast("性别不能为空");
                    return;
                }
                if (TextUtils.isEmpty(berthday_tv.getText())) {
                    getMyApp().makeToast("生日不能为空");
                    return;
                } else {
                    cbirthday = berthday_tv.getText().toString();
                }

                // Without a cropped avatar the request would carry an empty filePath, so a default
                // image matching the current sex is written to the cache first.
                if (IcoPath.equals(""))
                    getDefIco();

                HashMap<String, String> pramers = new HashMap<String, String>();
                pramers.put("filePath", IcoPath);
                pramers.put("gender", "" + sex);
                try {
                    pramers.put("name", cname);
                    pramers.put("birthday", cbirthday);
                    // addTask lets BaseActivity cancel this task when back is pressed or the
                    // activity is destroyed.
                    StudentAddTask addStudentTask = new StudentAddTask(getApplicationContext(), AddHandler);
                    addTask(addStudentTask);
                    addStudentTask.execute(pramers);
                    // The dialog is shown after execute starts; AddHandler hides it when the task
                    // reports back.
                    showLodingDialog("正在处理");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ed_ico_layout:
                Log.e("imageuri",  (imageUri == null)+"");
                ZUtils.hideSoftInput(this);
                HeadChoicePop.getHeadChoicePopManager().showPopupWindow(v, this);
                break;
            case R.id.ed_gender_layout:
                ZUtils.hideSoftInput(this);
                AlertDialog.Builder adlg = new AlertDialog.Builder(this);
                adlg.setTitle("选择性别");
                String items[] = {"男", "女"};
                // which is the list position: 0 shows the first label and stores sex 1, 1 shows
                // the second label and stores sex 2.
                adlg.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            setGender(0);
                            sex = 1;
                        } else if (which == 1) {
                            setGender(1);
                            sex = 2;
                        }
                    }
                });
                adlg.create().show();
                break;
            case R.id.ed_berth_layout:
                ZUtils.hideSoftInput(this);
                // The picker opens on today's date; Calendar.MONTH is zero-based, which is what
                // DatePickerDialog expects, so it is passed unchanged.
                Date date = new Date(System.currentTimeMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, dateSetListener, year, month, day);
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void getDefIco() {
        // Picks the image by sex (1 selects the boy resource, anything else the other one), writes
        // it to a fixed cache file that each call overwrites, and points IcoPath at that file even
        // when writing fails.
        tempFile = new File(getCacheDir().getAbsolutePath(), "child_ico.png");
        Bitmap btp;
        if (sex == 1) {
            btp = BitmapFactory.decodeResource(getResources(), R.mipmap.boy);
        } else {
            btp = BitmapFactory.decodeResource(getResources(), R.mipmap.gril);
        }
        try {
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tempFile));
            btp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        IcoPath = tempFile.getAbsolutePath();
    }

    /**
     * Index 0 shows the first label and any other index the second; only the displayed text
     * changes, sex is set by the caller.
     */
    public void setGender(int genderIndex) {
        if (genderIndex == 0) {
            gender_tv.setText("男");
        } else {
            gender_tv.setText("女");
        }
    }

    /**
     * Pads to two digits: 5 becomes "05", 12 stays "12".
     */
    private String getTime(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // The camera wrote its picture into imageUri, so that file is corrected for rotation
            // and then cropped.
            if (requestCode == TAKE_PICTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if(imageUri == null){
                    Toast.makeText(this, "图片路径出错", Toast.LENGTH_SHORT).show();
                }else{
                    try {
                        // If the EXIF data reports a rotation, the picture is decoded, rotated and
                        // written back over the same file as PNG, so the crop sees an upright
                        // image.
                        int orentation = ZUtils.readPictureDegree(imageUri.getPath());
                        if(orentation != 0){
                            Log.e("旋转角度",""+orentation);
                            Bitmap bmp = HeadChoiceUtils.getBitmapFormUri(this,imageUri);
                            Bitmap rotatbmp = ZUtils.rotaingImageView(orentation, bmp);
                            rotatbmp.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(imageUri.getPath())));
                            bmp.recycle();
                            rotatbmp.recycle();
                        }
                        // The crop reads from and writes to imageUri, replacing the camera picture
                        // with a 200×200 result; its outcome returns as CROP_PICTURE_REQUEST_CODE.
                        HeadChoiceUtils.getInstance().cropImageUri(this,imageUri, 200, 200, CROP_PICTURE_REQUEST_CODE, imageUri);
                    }catch (Exception e){
                    }
                }
            }else if (requestCode == PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                if(data!=null){
                    Uri photoUri = data.getData();
                    if(photoUri == null){
                        Toast.makeText(this, "图片路径出错", Toast.LENGTH_SHORT).show();
                    }else{
                        try {
                            // The gallery picture is left untouched; the crop writes its 200×200
                            // output into imageUri, so both sources end at the same file.
                            HeadChoiceUtils.getInstance().cropImageUri(this, photoUri, 200, 200, CROP_PICTURE_REQUEST_CODE, imageUri);
                        }catch (Exception e){
                        }
                    }
                }
            }else if (requestCode == CROP_PICTURE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                String imagePath = "file://"+imageUri.getPath();
                IcoPath = imageUri.getPath();
                try{
                    Bitmap bmp = HeadChoiceUtils.getBitmapFormUri(this, Uri.parse(imagePath));
                    photo.setImageBitmap(bmp);
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void deleleTmpPortrait() {
        String path = imageUri.getPath();
        Log.e("path",path);
        if(new File(path).exists()){
            new File(path).delete();
        }
    }

    @Override
    public void openCamera() {
         // The camera is told to save into imageUri, which the TAKE_PICTURE branch of
         // onActivityResult reads; the popup is closed once the camera is launched.
         HeadChoiceUtils.getInstance().openCamera(this, TAKE_PICTURE_REQUEST_CODE,imageUri);
         HeadChoicePop.getHeadChoicePopManager().dismissPopWindow(this);
    }

    @Override
    public void openPhoto() {
        // The chosen picture comes back as the Intent data in the PHOTO_REQUEST_CODE branch; the
        // popup is closed once the gallery is launched.
        HeadChoiceUtils.getInstance().openPhoto(this, PHOTO_REQUEST_CODE);
        HeadChoicePop.getHeadChoicePopManager().dismissPopWindow(this);
    }
}
