/*
 * Shows a student's attendance as one tab per class. onCreate reads studentId from the launching
 * intent. Without one, it shows the empty panel and hides the tab pager. With one, it shows a
 * loading dialog and runs CourseDifficultPointsTitleTask with a "studentid" parameter. The result
 * arrives in pointHandler, which builds one AttendanceFragment per returned Points entry and
 * passes the titles and fragments to the tab pager in one call.
 */
package com.fenvitro.difficultpoint;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.BaseActivity;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AttendanceActivity extends BaseActivity {

    private TabPagerView attendance_tab_pager_view;

    /**
     * Tab titles and flist are filled side by side, so the title at index i labels the fragment at
     * index i.
     */
    private List<String> stringList = new ArrayList<String>();
    private List<Fragment> flist = new ArrayList<Fragment>();

    private CourseDifficultPointsTitleTask task;
    private List<Points> pointsList;
    private String studentId;
    private RelativeLayout class_course_difficult_points_empty_rl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        attendance_tab_pager_view = (TabPagerView) findViewById(R.id.attendance_tab_pager_view);
        class_course_difficult_points_empty_rl = (RelativeLayout) findViewById(R.id.class_course_difficult_points_empty_rl);

        studentId = getIntent().getStringExtra("studentId");
        // A missing extra means there is nothing to request, so no task is started and no loading
        // dialog is shown.
        if(studentId==null){
            class_course_difficult_points_empty_rl.setVisibility(View.VISIBLE);
            attendance_tab_pager_view.setVisibility(View.GONE);
        }else{
            HashMap<String, String> params = Maps.newHashMap();
            params.put("studentid",studentId);
            XApplication.showLodingDialog("正在加载", this);
            task = new CourseDifficultPointsTitleTask(this, pointHandler);
            // The task is handed to the base activity before it executes.
            addTask(task);
            task.execute(params);
        }
    }

    /**
     * Receives the task's result: what 0 carries a Points array under "schedules", and what 1
     * means the request failed.
     */
    Handler pointHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            XApplication.hideLoadingDialog();
            if(msg.what==0){
                Points[] svoArr = (Points[])msg.getData().getSerializable("schedules");
                // On an empty or null result, only the empty panel is made visible; the tab pager
                // keeps its current visibility.
                if(svoArr!=null&&svoArr.length>0){
                    pointsList = new ArrayList<Points>();
                    pointsList.addAll(Arrays.asList(svoArr));
                    for(Points p:pointsList){
                        stringList.add(p.getClassname());
                        // Each fragment gets the ids it needs to load its own records when its
                        // page is shown.
                        AttendanceFragment a = new AttendanceFragment();
                        a.setStudentid(studentId);
                        a.setAgencyid(p.getAgencyid());
                        a.setOrderinfooaid(p.getOrderinfooaid());
                        flist.add(a);
                    }
                    attendance_tab_pager_view.addAllPage(AttendanceActivity.this, stringList, flist);
                }else{
                    class_course_difficult_points_empty_rl.setVisibility(View.VISIBLE);
                }
            }else if(1==msg.what){
                XApplication.hideLoadingDialog();
                Toast.makeText(AttendanceActivity.this, "请求失败，稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void onBackBtnClick(View view){
        finish();
    }
}
