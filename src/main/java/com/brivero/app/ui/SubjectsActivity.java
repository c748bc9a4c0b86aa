/*
 * Lists the subjects for one student and returns the tapped subject to the calling screen. The
 * "studentId" extra is sent as the "studentid" parameter to SubjectsTask. On success the handler
 * copies the array into subjects, and onSubjectSuccess builds a names list in the same order, so a
 * list position indexes subjects directly. A tap sets RESULT_OK with the subject's name and id and
 * finishes.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elvovo.edu.ucenter.models.base.SysSubject;
import com.brivero.app.R;
import com.brivero.app.ui.task.SubjectsTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SubjectsActivity extends BaseActivity {
    
    private SubjectsTask                 subjectsTask;
    private ListView                     listView;
    private List<SysSubject>             subjects;
    private List<String>                 subjectNames;
    private ArrayAdapter<String>         subjectAdapter;
    /**
     * Read from the launching intent; getStringExtra gives null when the caller left it out, and
     * that null goes into the request map as is.
     */
    private String                       studentId;

    /**
     * Only what 0 is handled: the subject array is copied into a list and the adapter is built.
     * Any other code just hides the dialog and leaves the list empty.
     */
    Handler             subjectsTaskHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                SysSubject[] subjectsArr = (SysSubject[]) msg
                        .getData().getSerializable("subjects");
                subjects = new ArrayList<SysSubject>();
                for (SysSubject s : subjectsArr) {
                    subjects.add(s);
                }
                onSubjectSuccess();
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects);
        
        studentId =  getIntent().getStringExtra("studentId");
        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The subject id is sent as a string ("" + id), while the name is sent as returned
                // by getName.
                Intent data = new Intent();
                data.putExtra("subjectName", subjects.get(position).getName());
                data.putExtra("subjectId", "" + subjects.get(position).getId());
                setResult(RESULT_OK, data);
                finish();
            }
            
        });
        HashMap<String, String> params = Maps.newHashMap();
        params.put("studentid", studentId);
        subjectsTask = new SubjectsTask(SubjectsActivity.this, subjectsTaskHandler);
        addTask(subjectsTask);
        subjectsTask.execute(params);
        
    }
    
    /**
     * Builds the names in the same order as subjects, so list position i maps to subjects.get(i)
     * in the click listener.
     */
    private void onSubjectSuccess() {
        subjectNames = new ArrayList<String>();
        for (SysSubject subject : subjects) {
            subjectNames.add(subject.getName());
        }
        subjectAdapter = new ArrayAdapter<String>(this, R.layout.item_subject_list, subjectNames);
        listView.setAdapter(subjectAdapter);
    }
    
    public void onBackBtnClick(View view) {
        finish();
    }
}
