/*
 * Lists one class's attendance records inside a tab page. The activity sets studentid, agencyid
 * and orderinfooaid before the fragment is shown. onCreateView marks the view as prepared and
 * calls lazyLoad, and lazyLoad requests only when the view is prepared and the base class's
 * isVisible flag is set. So the request runs once the page is both inflated and visible. initData
 * binds the list to an AttendanceAdapter. pointHandler then fills that adapter with the returned
 * records, shows the empty panel, or shows a failure toast.
 */
package com.fenvitro.difficultpoint;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AttendanceFragment extends BaseUiFragment {
    private ListView attendance_list;

    private LinearLayout class_course_difficult_points_ll;
    private RelativeLayout class_course_difficult_points_empty_rl;
    private ListView class_course_difficult_points_list;

    private AttendanceAdapter attendanceAdapter;

    /**
     * Set true only after the layout is inflated; this keeps lazyLoad from starting a request
     * before any view exists to show the result.
     */
    private boolean isPrepared = false;
    private List<CourseDifficultPointContent> contentList;

    private HashMap<String, String> params;

    private String studentid;
    private String agencyid;
    private String orderinfooaid;

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public void setAgencyid(String agencyid) {
        this.agencyid = agencyid;
    }

    public void setOrderinfooaid(String orderinfooaid) {
        this.orderinfooaid = orderinfooaid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void initData() {
        attendance_list = (ListView) findViewById(R.id.attendance_list);
        class_course_difficult_points_list = (ListView) findViewById(R.id.class_course_difficult_points_list);
        class_course_difficult_points_ll = (LinearLayout) findViewById(R.id.class_course_difficult_points_ll);
        class_course_difficult_points_empty_rl = (RelativeLayout) findViewById(R.id.class_course_difficult_points_empty_rl);
        attendanceAdapter = new AttendanceAdapter(getActivity());
        attendance_list.setAdapter(attendanceAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {
        // Each call that passes this check starts a fresh request, with its own loading dialog.
        if(isPrepared&&isVisible){
            params = Maps.newHashMap();
            params.put("studentid", studentid);
            params.put("agencyid",agencyid);
            params.put("orderinfooaid",orderinfooaid);
            XApplication.showLodingDialog("正在加载", getActivity());
            // The three ids set by the activity become the request parameters; any id not set is
            // sent as null.
            CourseDifficultPointsTask pointsTask = new CourseDifficultPointsTask(getActivity(), pointHandler);
            pointsTask.execute(params);
        }
    }
    /**
     * what 0 carries a CourseDifficultPointContent array under "schedules", and what 1 means the
     * request failed.
     */
    private Handler pointHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            XApplication.hideLoadingDialog();
            if(msg.what==0){
                CourseDifficultPointContent[] svoArr = (CourseDifficultPointContent[])msg.getData().getSerializable("schedules");
                if(svoArr!=null&&svoArr.length>0){

                    contentList = new ArrayList<CourseDifficultPointContent>();
                    contentList.clear();
                    contentList.addAll(Arrays.asList(svoArr));
                    // Clearing first makes a reload replace the rows rather than append to them.
                    attendanceAdapter.clear();
                    attendanceAdapter.addAll(contentList);
                }else{
                    // The empty panel is shown, but rows already in the adapter are left as they
                    // are.
                    class_course_difficult_points_empty_rl.setVisibility(View.VISIBLE);
                }
            }else if(1==msg.what){
                Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
