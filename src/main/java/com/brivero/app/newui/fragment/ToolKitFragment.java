/*
 * Shows a set of tool entries and a horizontal list of students. On each resume with a logged-in
 * user, a StudentListTask fetches the students. Its Handler refills the shared studentlist with
 * wrapped entries, marks the first one selected and hands the list to the adapter. Tapping a
 * student moves the single selection mark and records its position. Tapping a tool opens that
 * tool's screen and adds the selected student's id when the list is non-empty. The zhibo_ll entry
 * opens PreLoginActivity instead of DirectseedingActivity when no user is logged in.
 */
package com.brivero.app.newui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.fenvitro.difficultpoint.AttendanceActivity;
import com.fenvitro.difficultpoint.CourseDifficultPointsActivity;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.newui.AskQuestionActivity;
import com.brivero.app.newui.DirectseedingActivity;
import com.brivero.app.newui.PreLoginActivity;
import com.brivero.app.newui.adapter.StudentHadapter;
import com.brivero.app.newui.base.BaseUiFragment;
import com.brivero.app.ui.ClazzMistakeActivity;
import com.brivero.app.ui.ClazzScheduleActivity;
import com.brivero.app.ui.MessageActivity;
import com.brivero.app.ui.task.StudentListTask;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class ToolKitFragment extends BaseUiFragment implements View.OnClickListener{

    @BindView(R.id.home_top_bar_title_name)
    TextView home_top_bar_title_name;
    @BindView(R.id.toolkit_schedule_ll)
    LinearLayout toolkit_schedule_ll;
    @BindView(R.id.toolkit_message_ll)
    LinearLayout toolkit_message_ll;
    @BindView(R.id.toolkit_error_sweeper_ll)
    LinearLayout toolkit_error_sweeper_ll;
    @BindView(R.id.toolkit_attendance_ll)
    LinearLayout toolkit_attendance_ll;
    @BindView(R.id.toolkit_difficult_points_ll)
    LinearLayout toolkit_difficult_points_ll;
    @BindView(R.id.toolkit_my_questions_ll)
    LinearLayout toolkit_my_questions_ll;
    @BindView(R.id.student_list_layout)
    LinearLayout student_list_layout;
    @BindView(R.id.zhibo_ll)
    LinearLayout zhibo_ll;
    @BindView(R.id.student_list)
    HListView student_hlist;


    /**
     * Adapter over studentlist. The tap listener and the load handler both change entries in place
     * and then notify it.
     */
    private StudentHadapter myadapter;
    /**
     * Reused across loads: each new result clears and refills this same list object.
     */
    private List<Student> studentlist = null;

    /**
     * Index in studentlist of the entry whose isselect is true. It goes back to 0 whenever a new
     * list loads.
     */
    private int selectStudent = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_toolkit, container, false);
    }

    @Override
    protected void initData() {
        // Created before the adapter so that the adapter and the handler work on one list object.
        studentlist = new ArrayList<>();
        home_top_bar_title_name.setText("工具箱");

        myadapter = new StudentHadapter(getMyAct(),studentlist);
        student_hlist.setAdapter(myadapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onResume","getApp().isLogin()"+getApp().isLogin());
        // The list is requested only for a logged-in user, and again on every resume, so coming
        // back from login or another screen reloads it.
        if(getApp().isLogin()){
            StudentListTask studentListTask = new StudentListTask(getMyAct(),studentListHandler);
            // The task is handed to the host activity through addTask before it starts.
            getMyAct().addTask(studentListTask);
            studentListTask.execute();
        }
    }

    @Override
    protected void initListener() {
        toolkit_schedule_ll.setOnClickListener(this);
        toolkit_message_ll.setOnClickListener(this);
        toolkit_error_sweeper_ll.setOnClickListener(this);
        toolkit_attendance_ll.setOnClickListener(this);
        toolkit_difficult_points_ll.setOnClickListener(this);
        toolkit_my_questions_ll.setOnClickListener(this);
        zhibo_ll.setOnClickListener(this);

        student_hlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every mark before setting the tapped one, so only one entry stays
                // selected; tapping position 2 unmarks 0 and marks 2.
                for(Student s : studentlist){
                    s.isselect=false;
                }
                selectStudent = position;
                studentlist.get(position).isselect = true;
                myadapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each tool id maps to one activity. Only zhibo_ll also checks the login state, through
        // XApplication.
        switch (v.getId()){
            case R.id.zhibo_ll:
                XApplication application = XApplication.getInstance();
                if(!application.isLogin()){
                    intent = new Intent(getActivity(), PreLoginActivity.class);
                }else {
                    intent = new Intent(getActivity(), DirectseedingActivity.class);
                }
                break;
            case R.id.toolkit_schedule_ll:
                intent = new Intent(getActivity(),ClazzScheduleActivity.class);
                break;
            case R.id.toolkit_message_ll:
                intent = new Intent(getActivity(),MessageActivity.class);
                break;
            case R.id.toolkit_error_sweeper_ll:
                intent = new Intent(getActivity(),ClazzMistakeActivity.class);
                break;
            case R.id.toolkit_attendance_ll:
                intent = new Intent(getActivity(),AttendanceActivity.class);
                break;
            case R.id.toolkit_difficult_points_ll:
                intent = new Intent(getActivity(),CourseDifficultPointsActivity.class);
                break;
            case R.id.toolkit_my_questions_ll:
                intent = new Intent(getActivity(),AskQuestionActivity.class);
                break;
        }
        // The selected student's id is added to the chosen intent as the string extra "studentId".
        // With no students loaded, the intent goes out without it.
        if(studentlist!= null && studentlist.size()>0){
            intent.putExtra("studentId",""+studentlist.get(selectStudent).item.getId());
        }

        startActivity(intent);
    }

    /**
     * Hides the loading dialog on every reply. what == 0 with a non-empty "students" array
     * rebuilds the list, and any other code shows the loading_fail string as a toast. An empty or
     * missing array on success leaves the old list unchanged.
     */
    private Handler studentListHandler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            hideLoadingDialog();
            if(msg.what==0){
                UserProfileWithOther[] studentArr = (UserProfileWithOther[])msg.getData().get("students");
                if(studentArr!=null && studentArr.length>0){
                    // Clears and refills the same list object the adapter already holds, then
                    // passes it again through setData.
                    studentlist.clear();
                    for(UserProfileWithOther u : studentArr){
                        Student s = new Student();
                        s.item =u;
                        s.isselect=false;
                        studentlist.add(s);
                    }
                    // The first student is preselected after each load, so selectStudent and the
                    // marks agree again.
                    studentlist.get(0).isselect=true;
                    selectStudent = 0;
                    myadapter.setData(studentlist);
                }
            }else{
                String message = getString(R.string.loading_fail);
                getApp().makeToast(message);
            }


        };
    };

    /**
     * Pairs a user profile with its selection mark for the adapter. isselect starts false, and
     * only the tap listener and the load handler change it.
     */
    public class Student{
        public UserProfileWithOther item;
        public boolean isselect;
    }

}
