/*
 * Fetches the school list and lets the user pick one school for the calling screen. The handler
 * fills schools and schoolNames in the same order and binds the names to the list, so a tapped
 * position indexes schools directly. A tap returns RESULT_OK with the school's id and name and
 * closes the screen. A failed load only shows a short toast.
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
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.SysSchool;
import com.brivero.app.R;
import com.brivero.app.ui.task.SysSchoolsTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SysSchoolActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    private ListView schoolListview;
    private List<String> schoolNames;
    private List<SysSchool> schools;
    private SysSchoolsTask sysSchoolsTask;
    private ArrayAdapter<String> schoolAdapter;
    private Handler sysSchoolsTaskHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            // what 0 is success; the array is read from the bundle under "schools".
            if(0== msg.what) {
                Bundle b = msg.getData();
                SysSchool[] schoolArr = (SysSchool[]) b.get("schools");
                schools = new ArrayList<SysSchool>();
                schoolNames = new ArrayList<String>();
                schools.addAll(Arrays.asList(schoolArr));
                for(SysSchool ss : schools) {
                    schoolNames.add(ss.getName());
                }
                schoolAdapter = new ArrayAdapter<String>(SysSchoolActivity.this, R.layout.item_subject_list, schoolNames);
                schoolListview.setAdapter(schoolAdapter);
                schoolAdapter.notifyDataSetChanged();
            }else {
                String message = getString(R.string.loading_fail);
                Toast.makeText(SysSchoolActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_school);
        schoolListview = (ListView) findViewById(R.id.schools);
        schoolListview.setOnItemClickListener(this);
        // Shown before the task starts; the handler hides it on both success and failure.
        showLodingDialog(getString(R.string.loading));
        sysSchoolsTask = new SysSchoolsTask(SysSchoolActivity.this, sysSchoolsTaskHandler);
        addTask(sysSchoolsTask);
        sysSchoolsTask.execute();
    }
    
    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * The id is put as whatever type getId returns; UserRelativeActivity reads it back with
     * getLongExtra under the key "schoolId".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("schoolId", schools.get(position).getId());
        intent.putExtra("schoolName", schools.get(position).getName());
        
        setResult(RESULT_OK, intent);
        finish();
    }
}
