/*
 * Loads the lessons of one course, whose id comes in the "courseId" intent extra, and lists them
 * two lines per row. initData sends that id as the only request parameter to a GetClassTimesTask,
 * which answers classTimesHandler with a Message. On SUCCESS, a null or empty list shows the empty
 * view; otherwise ClassTimesAdapter formats each StudyTimeItem. Any other code shows the server
 * message or a generic failure toast. The loading dialog is hidden whatever the outcome.
 */
package com.brivero.app.newui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvovo.edu.ucenter.models.course.StudyTimeItem;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.ui.task.GetClassTimesTask;
import com.brivero.app.util.Maps;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 上课时间: the lessons of a course (extra "courseId"), each with its number, date, time slot and
 * teacher.
 */
public class ClassTimesTableActivity extends BaseUiActivity {
    private ListView listView;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_times_table);
    }

    @Override
    protected void initData() {
        listView = (ListView) findViewById(R.id.list);
        emptyView = (TextView) findViewById(R.id.empty);
        HashMap<String, String> params = Maps.newHashMap();
        // A missing extra puts null into the map as the courseId value.
        params.put("courseId", getIntent().getStringExtra("courseId"));
        GetClassTimesTask task = new GetClassTimesTask(this, classTimesHandler);
        addTask(task);
        task.execute(params);
        showLodingDialog(getString(R.string.loading));
    }

    @Override
    protected void initListener() {
    }

    private Handler classTimesHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == GetClassTimesTask.SUCCESS) {
                List<StudyTimeItem> items = (List<StudyTimeItem>) msg.obj;
                // Null and empty are treated alike: only the empty view changes, and no adapter is
                // set.
                if (items == null || items.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    listView.setAdapter(new ClassTimesAdapter(items));
                }
            } else {
                String message = msg.getData().getString("errMessage");
                getMyApp().makeToast(message != null ? message : getString(R.string.loading_fail));
            }
        }
    };

    private class ClassTimesAdapter extends ArrayAdapter<StudyTimeItem> {
        /**
         * Formats the lesson date as year-month-day in the device's default time zone.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        ClassTimesAdapter(List<StudyTimeItem> items) {
            // Naming text1 makes ArrayAdapter bind toString() to the first line of
            // simple_list_item_2; getView then replaces the text of both lines.
            super(ClassTimesTableActivity.this, android.R.layout.simple_list_item_2, android.R.id.text1, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            StudyTimeItem item = getItem(position);
            // getDate is checked for null and then passed to new Date, so it holds a millisecond
            // time; null gives an empty date string.
            String date = item.getDate() == null ? "" : format.format(new Date(item.getDate()));
            // The lesson's own slot wins, and the course default is used only when it is null. For
            // example, slot "A" with teacher "B" gives "A  B"; with no teacher it gives just "A";
            // with no slot at all the line is just the teacher.
            String slot = item.getTimeSlotValue() != null ? item.getTimeSlotValue() : item.getDefaultTimeSlot();
            ((TextView) view.findViewById(android.R.id.text1)).setText("第" + item.getTimes() + "次课  " + date);
            ((TextView) view.findViewById(android.R.id.text2)).setText((slot == null ? "" : slot)
                    + (item.getActualTeacher() == null ? "" : "  " + item.getActualTeacher()));
            return view;
        }
    }

    public void onBackBtnClick(View view) {
        finish();
    }
}
