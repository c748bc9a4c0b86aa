/*
 * Shows the study home screen for a logged-in user. On create it starts two background tasks, one
 * loading the user's students and one loading advertisements, and each Handler updates the UI when
 * its result arrives. The student result decides whether a tab pager with one page per student or
 * the single-student view is shown, and it picks the first student as current. Tab changes then
 * update the current student by matching the tab title against student names. Function item clicks
 * open other screens and pass the current student's id along, and the advertisements become image
 * pages in the gallery.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.AdvInfo;
import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.fenvitro.difficultpoint.AttendanceActivity;
import com.fenvitro.difficultpoint.CourseDifficultPointsActivity;
import com.brivero.app.R;
import com.brivero.app.ui.task.AdvertisementTask;
import com.brivero.app.ui.task.StudentListTask;
import com.brivero.app.ui.widget.gallery.XViewPaper;
import com.brivero.app.ui.widget.tab.ViewPagerIndicatorView;
import com.brivero.app.util.AdvertisementUtils;
import com.brivero.app.util.ImageUtils;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StudyActivity extends BaseActivity implements ViewPagerIndicatorView.PageChangeListener {
    /**
     * Kept in a field so the back key handler can cancel it; set to null once cancelled.
     */
    private StudentListTask     studentListTask;
    private AdvertisementTask   advertisementTask;
    private ViewPagerIndicatorView viewPagerIndicatorView;
    private LinearLayout        singleStudentView;
    /**
     * Null until the student task succeeds; onChange iterates over it to resolve a tab title.
     */
    private UserProfileWithOther[] students;
    private XViewPaper          xViewPaper;
    private LinearLayout        ovalLayout;
    private RelativeLayout      advLayout;
    private List<View>          listViews;
    private List<AdvInfo>       advs;
    /**
     * The student whose id is passed to function screens: the first student after loading, then
     * whichever tab is selected.
     */
    private UserProfileWithOther currentStudent;
    
    /**
     * Receives the StudentListTask result; what 0 means success with the students in the data
     * bundle. The loading dialog shown in onCreate is hidden on every outcome, and any failure
     * code hides the single-student view and shows a long toast.
     */
    private Handler studentListHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                onStudentListSuccess(msg.getData());
            } else {
                singleStudentView.setVisibility(View.GONE);
                String message = getString(R.string.loading_fail);
                Toast.makeText(StudyActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }
    };
    
    /**
     * Leaves the loading dialog alone, since only the student handler hides it. The ad layout is
     * made visible only for a successful, non-empty array. A null or empty array, or a failure
     * code, leaves the layout as the XML set it.
     */
    private Handler         advertisementTaskHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                AdvInfo[] dataArr = (AdvInfo[]) msg.getData().getSerializable("advs");
                if (dataArr != null && dataArr.length > 0) {
                    // A fresh list on each success, so a repeated response replaces the ads
                    // instead of appending to them.
                    advs = new ArrayList<AdvInfo>();
                    advs.addAll(Arrays.asList(dataArr));
                    initViewPager();
                    advLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        xViewPaper = (XViewPaper) findViewById(R.id.gallery);
        ovalLayout = (LinearLayout) findViewById(R.id.vb);
        advLayout = (RelativeLayout) findViewById(R.id.ad);
        viewPagerIndicatorView = (ViewPagerIndicatorView) findViewById(R.id.viewpager_indicator_view);
        singleStudentView = (LinearLayout) findViewById(R.id.single_student_view);
        // Covers both requests, but only studentListHandler dismisses it, so it stays until the
        // student list answers.
        showLodingDialog(getString(R.string.loading));
        studentListTask = new StudentListTask(this, studentListHandler);
        addTask(studentListTask);
        studentListTask.execute();
        // Parameter map for the advertisement request, sending "app_page" as the string "2".
        HashMap<String, String> advParam = Maps.newHashMap();
        advParam.put("app_page", "2");
        
        advertisementTask = new AdvertisementTask(this, advertisementTaskHandler);
        addTask(advertisementTask);
        advertisementTask.execute(advParam);
    }
    
    public void onBackBtnClick(View view) {
        finish();
    }
    
    @Override
    public boolean isNeedLogin() {
        return true;
    }
    
    /**
     * Builds one ImageView page per entry in advs, in list order, and hands the pages, the dot
     * container and the dot layout ids and drawables to the gallery's start method. Each call
     * rebuilds listViews from scratch.
     */
    private void initViewPager() {
        listViews = new ArrayList<View>();
        for (int i = 0, len = advs.size(); i < len; i++) {
            // Declared final inside the loop so each click listener keeps its own ad, not the last
            // one.
            final AdvInfo advInfo = advs.get(i);
            ImageView imageView = new ImageView(this);
            imageView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    AdvertisementUtils.open(StudyActivity.this, advInfo);
                }
            });
            // The ad's image path is substituted into a fixed image-delivery URL template.
            String imageUrl = String.format("http://edu.campus.example/campus/imagedelivery?name=%s",
                    advInfo.getImgPath());
            // The def_portrait mipmap is passed as the default image for the load.
            ImageUtils.loadImage(this, imageView, imageUrl, R.mipmap.def_portrait);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            listViews.add(imageView);
        }
        xViewPaper.start(this, listViews, 4000, ovalLayout, R.layout.ad_bottom_item, R.id.ad_item_v,
                R.drawable.dot_focused, R.drawable.dot_normal);
    }
    
    /**
     * On the back key with a live student task, cancels it with interruption and finishes the
     * screen. The field is nulled so a second press does not cancel again, and super.onKeyDown
     * still runs in every case.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击了返回键
        if (4 == keyCode) {
            // 取消任务
            if (studentListTask != null && studentListTask.isCancelled() == false) {
                studentListTask.cancel(true);
                studentListTask = null;
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Maps the clicked item's view id to the target screen. The student id is added only once a
     * current student exists, and is sent as a string, so an id of 42 becomes "42".
     */
    public void onFunctionItemClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.class_schedule_item:
                intent = new Intent(StudyActivity.this, ClazzScheduleActivity.class);
                break;
            case R.id.class_log_item:
                intent = new Intent(StudyActivity.this, ClazzLogActivity.class);
                break;
            case R.id.class_course_item:
                intent = new Intent(StudyActivity.this, AttendanceActivity.class);
                break;
            case R.id.class_mistake_item:
                intent = new Intent(StudyActivity.this, ClazzMistakeActivity.class);
                break;
            case R.id.class_course_difficult_points_item:
                intent = new Intent(StudyActivity.this, CourseDifficultPointsActivity.class);
                break;
        }
        if (currentStudent != null) {
            intent.putExtra("studentId", "" + currentStudent.getId());
        }
        startActivity(intent);
    }
    
    /**
     * Handles the student array from the bundle. For null it shows the single-student view and
     * hides the pager. For two or more students it sets up one tab per student, titled with the
     * name and backed by an inflated layout_study page, and registers this activity for page
     * changes. For exactly one it shows the single view. A zero-length array changes no visibility
     * and leaves currentStudent null.
     */
    private void onStudentListSuccess(Bundle data) {
        students = (UserProfileWithOther[]) data.get("students");
        if (students == null) {
            List<String> titles = new ArrayList<String>();
            List<View> views = new ArrayList<View>();
            titles.add("");
            views.add(LayoutInflater.from(StudyActivity.this).inflate(R.layout.layout_study, null));
            List<String> titles1 = new ArrayList<String>();
            List<View> views1 = new ArrayList<View>();
            for (int j = 0; j < 10; j++) {
                titles1.add("title" + j);
                views1.add(LayoutInflater.from(StudyActivity.this).inflate(R.layout.layout_study, null));
            }
            viewPagerIndicatorView.setVisibility(View.GONE);
            singleStudentView.setVisibility(View.VISIBLE);
        } else {
            if (students.length > 1) {
                List<String> titles = new ArrayList<String>();
                List<View> views = new ArrayList<View>();
                for (UserProfileWithOther student : students) {
                    // Tab titles are student names, which onChange later uses to find the student,
                    // so names act as keys.
                    titles.add(student.getName());
                    views.add(LayoutInflater.from(StudyActivity.this).inflate(R.layout.layout_study, null));
                }
                viewPagerIndicatorView.setupLayout(titles, views);
                singleStudentView.setVisibility(View.GONE);
                viewPagerIndicatorView.setVisibility(View.VISIBLE);
                viewPagerIndicatorView.setPageChangeListener(this);
            } else if (students.length == 1) {
                viewPagerIndicatorView.setVisibility(View.GONE);
                singleStudentView.setVisibility(View.VISIBLE);
            }
            // Gives function screens a student id before any tab change has happened.
            if (students.length > 0) {
                currentStudent = students[0];
            }
        }
    }
    
    @Override
    public void onChange(String tag) {
        for (UserProfileWithOther st : students) {
            if (st.getName().equals(tag)) {
                currentStudent = st;
            }
        }
    }
}
