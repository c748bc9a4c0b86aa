/*
 * Collects a student's details and adds that student to an order. The user types a name and picks
 * a gender. The birthday comes from a date picker, the grade from a single-choice dialog filled by
 * GradesTask, and the school from SysSchoolActivity, started for a result. onCreateClick validates
 * the fields in order and sends every value, with the orderId taken from the launching intent, as
 * string parameters to OrderStudentAddTask. On success the application closes its chain of
 * activities, shows a toast and finishes this screen.
 */
package com.brivero.app.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.SysStudentGrade;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.task.GradesTask;
import com.brivero.app.ui.task.OrderStudentAddTask;
import com.brivero.app.util.Maps;
import com.brivero.app.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class UserRelativeActivity extends BaseActivity {

    private OrderStudentAddTask orderStudentAddTask;
    /**
     * Taken from the "orderId" long extra, defaulting to 0 when the caller did not supply it.
     */
    private Long orderId;
    private EditText usernameView;
    private EditText birthdayView;
    private EditText gradeView;
    private EditText schoolView;
    /**
     * Set together with the grade field's text when a dialog item is chosen.
     */
    private Long gradeId;
    /**
     * Set together with schoolName from the SysSchoolActivity result.
     */
    private Long schoolId;
    private String schoolName;
    /**
     * Request code that onActivityResult matches to recognise the school picker's answer.
     */
    private static final int SCHOOL_SELECT = 1024;
    private RadioButton boyRadioButton;
    private RadioButton girlRadioButton;
    private GradesTask gradesTask;
    private List<SysStudentGrade> grades;
    
    /**
     * monthOfYear is zero-based like Calendar.MONTH, and the MM pattern prints it one higher, so
     * monthOfYear 2 shows as "03". The field text is the only place the birthday is kept.
     */
    private android.app.DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            Calendar cal = Calendar.getInstance();  
            cal.set(Calendar.YEAR, year);  
            cal.set(Calendar.MONTH, monthOfYear);  
            cal.set(Calendar.DATE, dayOfMonth);  
            birthdayView.setText(new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
        }
    };
    
    /**
     * On success, stores the grades and opens the choice dialog right away. A failure code only
     * dismisses the loading dialog.
     */
    private Handler gradesTaskHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                Bundle data = msg.getData();
                SysStudentGrade[] gradeArr = (SysStudentGrade[]) data.getSerializable("grades");
                grades = new ArrayList<SysStudentGrade>();
                grades.addAll(Arrays.asList(gradeArr));
                showGradeDialog();
                
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_relative);
        orderId = getIntent().getLongExtra("orderId", 0);
        usernameView = (EditText) findViewById(R.id.username);
        birthdayView = (EditText) findViewById(R.id.birthday);
        gradeView = (EditText) findViewById(R.id.grade);
        schoolView = (EditText) findViewById(R.id.school);
        boyRadioButton = (RadioButton) findViewById(R.id.boy);
        girlRadioButton = (RadioButton) findViewById(R.id.girl);
        
        birthdayView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on the current date each time, not on the previously chosen
                // birthday.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                new DatePickerDialog(UserRelativeActivity.this,
                        dateSetListener, year, month, day).show();
            }
        });
        
        gradeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Grades are fetched while the list is still null; after a successful load the
                // cached list is shown without another request.
                if(grades == null || grades.size() < 0) {
                    showLodingDialog(getString(R.string.loading));
                    gradesTask = new GradesTask(UserRelativeActivity.this, gradesTaskHandler);
                    gradesTask.execute();
                }else {
                    showGradeDialog();
                }
            }});
        
        schoolView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserRelativeActivity.this, SysSchoolActivity.class);
                // The reply arrives in onActivityResult with this request code.
                startActivityForResult(intent, SCHOOL_SELECT);
            }});
        
        
    }
    
    public void onBackBtnClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
    
    /**
     * Builds a names array parallel to grades, so a dialog index is also an index into grades.
     * Item 0 is shown as checked, but nothing is stored until the user taps an item.
     */
    private void showGradeDialog() {
        String[] gradeNames = new String[grades.size()];
        for(int i=0; i<grades.size(); i++) {
            gradeNames[i] = grades.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.grade_choose));
        builder.setSingleChoiceItems(gradeNames, 0, buttonOnClick);
        builder.create().show();
    }
    
    /**
     * which is the tapped position in the grade list; the name and id are set together so the text
     * and gradeId stay in step.
     */
    private DialogInterface.OnClickListener buttonOnClick = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which >= 0) {
                gradeView.setText(grades.get(which).getName());
                gradeId = grades.get(which).getId();
                dialog.dismiss();
            }
        }
        
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only an OK result from the school picker is used; cancelling there leaves the previous
        // school in place. The id defaults to 0 if the extra is missing.
        if(RESULT_OK == resultCode) {
            if(SCHOOL_SELECT == requestCode) {
                schoolName = data.getStringExtra("schoolName");
                schoolId = data.getLongExtra("schoolId", 0);
                schoolView.setText(schoolName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * Checks the name, birthday, grade and school in that order. The first empty one gets an error
     * marker and stops the submit before any request. Gender is "0" unless the girl button is
     * checked, in which case it is "1". The ids are sent as strings by concatenation.
     */
    public void onCreateClick(View view) {
        String username = usernameView.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            usernameView.setError(getString(R.string.username_required));
            return;
        }
        String gender = "0";
        if(girlRadioButton.isChecked()) {
            gender = "1";
        }
        String birthday = birthdayView.getText().toString();
        if (TextUtils.isEmpty(birthday)) {
            birthdayView.setError(getString(R.string.birthday_required));
            return;
        }
        
        if(StringUtils.isEmpty(gradeView.getText().toString())) {
            gradeView.setError(getString(R.string.grade_required));
            return;
        }
        
        if(StringUtils.isEmpty(schoolView.getText().toString())) {
            schoolView.setError(getString(R.string.school_required));
            return;
        }
        
        
        // The processing dialog stays up until orderStudentAddTaskHandler hides it, on either
        // outcome.
        showLodingDialog(getString(R.string.processing));
        HashMap<String, String> params = Maps.newHashMap();
        params.put("name", username);
        params.put("birthday", birthday);
        params.put("gender", gender);
        params.put("grade_id", "" + gradeId);
        params.put("school_id", "" + schoolId);
        params.put("order_id", "" + orderId);
        orderStudentAddTask = new OrderStudentAddTask(UserRelativeActivity.this, orderStudentAddTaskHandler);
        orderStudentAddTask.execute(params);
    }
    
    /**
     * Success shows a short toast and finishes this screen, after asking XApplication to close its
     * chain of activities. Failure shows a toast and keeps the form filled so the user can submit
     * again.
     */
    private Handler orderStudentAddTaskHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                XApplication app = (XApplication) getApplication();
                app.closeChainActivities();
                String message = getString(R.string.order_student_select_success);
                Toast.makeText(UserRelativeActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                String message = getString(R.string.process_fail);
                Toast.makeText(UserRelativeActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    
    };
}
