/*
 * Lets the user choose a new birthday in a date picker and saves it through ProfileEditTask. The
 * field starts with the "birthday" intent extra. Tapping the field opens a DatePickerDialog seeded
 * from that extra, and dateSetListener writes the chosen date back into the field. onSave sends
 * the trimmed field text under the "birthday" key, and profileEditHandler reacts to the task's
 * result code.
 */
package com.brivero.app.ui.user;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.ui.task.user.ProfileEditTask;
import com.brivero.app.util.DateUtil;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 修改生日
 */
public class BirthdayEditActivity extends BaseActivity {

    private EditText birthdayEditText;

    private ProfileEditTask profileEditTask;
    /**
     * Code 0 means the birthday was saved and closes the screen. Code 2 shows the task's
     * "errMessage" text, and code 1 shows a generic failure. The loading dialog is hidden for
     * every code.
     */
    private Handler profileEditHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                String res = getString(R.string.update_success);
                Toast.makeText(BirthdayEditActivity.this, res, Toast.LENGTH_LONG).show();
                finish();
            } else if (2 == msg.what) {
                String errMessage = msg.getData().getString("errMessage");
                Toast.makeText(BirthdayEditActivity.this, errMessage, Toast.LENGTH_LONG).show();
            } else if (1 == msg.what) {
                String res = getString(R.string.update_error);
                Toast.makeText(BirthdayEditActivity.this, res, Toast.LENGTH_LONG).show();
            }
        }
    };

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months are zero-based, hence the +1, so monthOfYear 0 is written as 1.
            // Months and days are not zero-padded, which gives text like year-3-5 rather than
            // year-03-05.
            String date = String.format("%d-%d-%d", year, monthOfYear + 1, dayOfMonth);
            birthdayEditText.setText(date);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_edit);

        String birthday = getIntent().getStringExtra("birthday");
        birthdayEditText = (EditText) findViewById(R.id.birthday);
        birthdayEditText.setText(birthday);
        birthdayEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today unless the extra read in onCreate is non-empty. In
                // that case the extra is parsed as yyyy-MM-dd. The seed is always that extra,
                // never the current field text.
                Date date = new Date();
                if (!StringUtils.isEmpty(birthday)) {
                    date = DateUtil.strToDate(birthday, "yyyy-MM-dd");
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for its
                // month argument.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(BirthdayEditActivity.this, dateSetListener, year, month, day)
                        .show();
            }
        });
    }

    public void onBackBtnClick(View v) {
        finish();
    }

    public void onSave(View v) {
        String birthday = birthdayEditText.getText().toString().trim();
        // Because the text is trimmed first, a value of only spaces counts as empty and gets the
        // inline error.
        if (StringUtils.isEmpty(birthday)) {
            birthdayEditText.setError(getString(R.string.birthday_required));
        } else {
            HashMap<String, String> params = Maps.newHashMap();
            params.put("birthday", birthday);
            showLodingDialog(getString(R.string.processing));
            // Each save builds a new task because an AsyncTask instance can be executed only once.
            profileEditTask = new ProfileEditTask(this, profileEditHandler);
            profileEditTask.execute(params);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back cancels an unfinished task with interruption allowed and drops the reference.
            // The default key handling then closes the screen.
            if (profileEditTask != null && !profileEditTask.isCancelled()) {
                profileEditTask.cancel(true);
                profileEditTask = null;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
