/*
 * Shows a student's mistake records in tabs, one per subject. Each onResume with a studentId shows
 * a loading dialog and runs a SubjectsTask. On success its handler stores the subjects and calls
 * onSubjectSuccess, which builds one ClazzMistakeFragment page per subject, with studentId and
 * subjectName as arguments, and attaches the pages to the ViewPager and the tab strip. A missing
 * studentId or an empty subject list shows the empty layout instead. The add button opens
 * ClazzMistakeDetailActivity in create mode.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvovo.edu.ucenter.models.base.SysSubject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.brivero.app.R;
import com.brivero.app.ui.task.SubjectsTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ClazzMistakeActivity extends BaseActivity {

    private SubjectsTask subjectsTask;
    /**
     * The loading dialog is hidden for every result, success or not. A non-zero what leaves the
     * views as they were.
     */
    Handler subjectsTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                Bundle data = msg.getData();
                SysSubject[] subjectsArr = (SysSubject[]) data.getSerializable("subjects");
                // A fresh list on each response, so the tabs are rebuilt on each resume rather
                // than added to.
                subjects = new ArrayList<>();
                subjects.addAll(Arrays.asList(subjectsArr));
                onSubjectSuccess();
            }
        }
    };
    private List<SysSubject> subjects;

    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private FragmentPagerItemAdapter tabAdapter;
    private String studentId;
    private RelativeLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clazz_mistake);

        studentId = getIntent().getStringExtra("studentId");

        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpager_indicator_view);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        emptyLayout = (RelativeLayout) findViewById(R.id.enroll_require_prompt);
    }

    /**
     * 返回按钮的点击事件
     */
    public void onBackBtnClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume means the subjects are fetched again each time the activity comes
        // back to the foreground, for example after returning from ClazzMistakeDetailActivity.
        if (studentId == null) {
            initEmptyView();
        } else {
            showLodingDialog(getString(R.string.loading));
            HashMap<String, String> params = Maps.newHashMap();
            params.put("studentid", studentId);
            subjectsTask = new SubjectsTask(this, subjectsTaskHandler);
            addTask(subjectsTask);
            subjectsTask.execute(params);
        }
    }

    /**
     * 获取科目数据成功
     */
    private void onSubjectSuccess() {

        // An empty list counts the same as having no student: only the empty layout and a hidden
        // tab strip.
        if (subjects.size() <= 0) {
            initEmptyView();

        } else {
            emptyLayout.setVisibility(View.GONE);
            viewPagerTab.setVisibility(View.VISIBLE);
            // The add button is made visible only on this path, so it appears only when at least
            // one subject exists.
            findViewById(R.id.mistake_add_btn).setVisibility(View.VISIBLE);
            FragmentPagerItems pages = new FragmentPagerItems(this);

            for (SysSubject subject : subjects) {
                Bundle data = new Bundle();
                data.putString("studentId", studentId);
                data.putString("subjectName", subject.getName());
                // The subject name is used both as the tab title and as the fragment argument. Two
                // subjects with the same name give two tabs with the same title.
                pages.add(FragmentPagerItem.of(subject.getName(), ClazzMistakeFragment.class, data));
            }
            // A new adapter each time replaces the one from the previous resume.
            tabAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
            viewPager.setAdapter(tabAdapter);
            viewPagerTab.setViewPager(viewPager);
        }

    }

    /**
     * 添加新错题
     */
    public void addNewMistake(View view) {
        Intent intent = new Intent(this, ClazzMistakeDetailActivity.class);
        intent.putExtra("studentId", studentId);
        // Passes an empty subject name with method "create", while the tab pages each pass a real
        // subject name.
        intent.putExtra("subjectName", "");
        intent.putExtra("method", "create");
        startActivity(intent);
    }

    /**
     * 初始化空数据页面
     */
    private void initEmptyView() {
        // Only the empty layout and the tab strip change here. The ViewPager and the add button
        // keep whatever visibility they already had.
        emptyLayout.setVisibility(View.VISIBLE);
        viewPagerTab.setVisibility(View.GONE);
    }

}
