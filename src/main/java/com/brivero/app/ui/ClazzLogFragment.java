/*
 * Shows one time range of a student's attendance records as a vertical list. newInstance stores
 * studentId and type in the fragment arguments, onCreate reads them back, and onCreateView builds
 * the list and calls loadContent. loadContent runs a ClazzLogTask, and logHandler then either
 * appends the returned records or shows the empty layout. A null studentId skips the request and
 * shows the empty layout at once, and onDestroy cancels a task that is still pending.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elvovo.edu.ucenter.models.vo.AttendanceVO;
import com.brivero.app.R;
import com.brivero.app.ui.adapter.ClazzLogAdapter;
import com.brivero.app.ui.support.RecyclerViewScrollLocationListener;
import com.brivero.app.ui.support.XLinearLayoutManager;
import com.brivero.app.ui.task.ClazzLogTask;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ClazzLogFragment extends BaseFragment {

    private static final String TAG = LogUtils.makeLogTag(ClazzLogFragment.class);

    private String type;
    private String studentId;
    /**
     * Page number sent with the request, starting at 1. It is read only in loadContent.
     */
    private int page = 1;
    private LinearLayout footerLayout;
    private RelativeLayout emptyLayout;
    private ClazzLogTask clazzLogTask;

    private RecyclerView dataRecyclerView;
    private List<AttendanceVO> logs;
    private ClazzLogAdapter dataAdapter;

    /**
     * Hides the footer on every result. what == 0 goes to onLoadSuccess, and any other value shows
     * the empty layout.
     */
    private Handler logHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            footerLayout.setVisibility(View.GONE);
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                onLoadSuccess(bundle);

            } else {
                initEmptyData();
            }
        }
    };

    /**
     * Create a new instance for the given student and time type.
     */
    static ClazzLogFragment newInstance(String studentId, String timeType) {
        ClazzLogFragment f = new ClazzLogFragment();

        // Supply student and time type as arguments.
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate. Arguments set here are restored when
        // the framework recreates the fragment.
        args.putString("type", timeType);
        args.putString("studentId", studentId);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
        studentId = getArguments().getString("studentId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_clazz_log, container, false);
        footerLayout = (LinearLayout) v.findViewById(R.id.footer);
        emptyLayout = (RelativeLayout) v.findViewById(R.id.enroll_require_prompt);
        dataRecyclerView = (RecyclerView) v.findViewById(R.id.data_list);
        dataRecyclerView.setHasFixedSize(true);
        XLinearLayoutManager layoutManager = new XLinearLayoutManager(getActivity());
        layoutManager.setOnRecyclerViewScrollLocationListener(dataRecyclerView, new RecyclerViewScrollLocationListener() {
            @Override
            public void onTopWhenScrollIdle(RecyclerView recyclerView) {

            }

            @Override
            public void onBottomWhenScrollIdle(RecyclerView recyclerView) {

            }
        });
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataRecyclerView.setLayoutManager(layoutManager);
        // A new list for each view creation, so a recreated view starts empty. The adapter holds
        // this same list, which is why appending to logs and then calling notifyDataSetChanged is
        // enough to refresh it.
        logs = new ArrayList<>();
        dataAdapter = new ClazzLogAdapter(logs);
        dataRecyclerView.setAdapter(dataAdapter);

        // The request starts only after the views above exist, because logHandler and
        // onLoadSuccess use footerLayout, emptyLayout and dataRecyclerView.
        loadContent();
        return v;
    }

    /**
     * 加载内容
     */
    private void loadContent() {
        if (studentId == null) {
            initEmptyData();
        } else {
            HashMap<String, String> params = Maps.newHashMap();
            params.put("studentid", studentId);
            params.put("type", type);
            params.put("offset", "9");
            // The int is turned into a string by concatenation, for example 1 becomes "1".
            params.put("page", "" + page);
            clazzLogTask = new ClazzLogTask(getActivity(), logHandler);
            clazzLogTask.execute(params);
        }
    }

    /**
     * 获取考勤记录成功
     */
    private void onLoadSuccess(Bundle data) {

        AttendanceVO[] attendances = (AttendanceVO[]) data.getSerializable("attendances");

        // A null array and an empty one are treated the same and show the empty layout. Rows
        // already in logs are kept but hidden with the list.
        if (attendances != null && attendances.length > 0) {
            emptyLayout.setVisibility(View.GONE);
            dataRecyclerView.setVisibility(View.VISIBLE);
            // Appends rather than replaces, so rows from earlier results stay in front.
            logs.addAll(Arrays.asList(attendances));
            dataAdapter.notifyDataSetChanged();
        } else {
            initEmptyData();
        }
    }

    /**
     * 初始化空数据页面
     */
    private void initEmptyData() {
        emptyLayout.setVisibility(View.VISIBLE);
        dataRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // cancel(true) allows the running task to be interrupted. The field is then cleared so the
        // finished fragment no longer holds the task.
        if (clazzLogTask != null && !clazzLogTask.isCancelled()) {
            clazzLogTask.cancel(true);
            clazzLogTask = null;
        }
        super.onDestroy();
    }

}
