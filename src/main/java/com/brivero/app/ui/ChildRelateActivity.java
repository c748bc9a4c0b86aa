/*
 * Fetches the students linked to the current user with StudentListTask as soon as the screen is
 * created and shows them in a list. A progress bar stays visible until the result arrives. The
 * task reports back through studentListTaskHandler, which builds the adapter from the returned
 * array and swaps the progress bar for the list.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.R;
import com.brivero.app.ui.adapter.StudentAdapter;
import com.brivero.app.ui.task.StudentListTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChildRelateActivity extends BaseActivity {
    private StudentListTask studentListTask;

    private List<UserProfileWithOther> students;
    private StudentAdapter studentAdapter;

    private ProgressBar progressBar;

    private ListView studentsListView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_relate);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        studentsListView = (ListView) findViewById(R.id.students);
        studentListTask = new StudentListTask(this, studentListTaskHandler);
        addTask(studentListTask);
        studentListTask.execute();

    }

    private Handler studentListTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 0 means success, with a serialized UserProfileWithOther array under the
            // key students; any other value only shows a loading-failure toast.
            if (msg.what == 0) {
                UserProfileWithOther[] studentArr = (UserProfileWithOther[]) msg.getData().getSerializable("students");
                // Any non-null array passes, so an empty array still replaces the progress bar
                // with an empty list.
                if (studentArr != null && studentArr.length >= 0) {
                    // Copies the array into a new list for the adapter.
                    students = new ArrayList<UserProfileWithOther>();
                    students.addAll(Arrays.asList(studentArr));
                    studentAdapter = new StudentAdapter(ChildRelateActivity.this, R.layout.item_student, students);
                    progressBar.setVisibility(View.GONE);
                    studentsListView.setVisibility(View.VISIBLE);
                    studentsListView.setAdapter(studentAdapter);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                String message = ChildRelateActivity.this.getString(R.string.loading_fail);
                Toast.makeText(ChildRelateActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void onBackBtnClick(View view) {
        finish();
    }
}
