/*
 * Lets the user pick which student an order belongs to, or go and add a new student. The student
 * list is fetched again on every onResume, so a student added in UserRelativeActivity appears when
 * the user returns. Tapping a row asks for confirmation, then sends the student id and order id
 * through OrderStudentSelectTask; success closes the screen.
 */
package com.brivero.app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.adapter.StudentAdapter;
import com.brivero.app.ui.task.OrderStudentSelectTask;
import com.brivero.app.ui.task.StudentListTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OrderStudentSelectActivity extends BaseActivity
	implements AdapterView.OnItemClickListener {
	
	/**
	 * It is 0 when the intent has no "orderId". It is passed on unchanged to UserRelativeActivity
	 * and to the select request.
	 */
	private Long orderId;
	private ProgressBar progressBar;
	private ListView studentsListView;
	private StudentAdapter studentAdapter;
	private List<UserProfileWithOther> students;
	
	private StudentListTask studentListTask;
	private OrderStudentSelectTask orderStudentSelectTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_student_select);
		orderId = getIntent().getLongExtra("orderId", 0);
		
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		studentsListView = (ListView) findViewById(R.id.students);
		studentsListView.setOnItemClickListener(this);
		XApplication application = (XApplication) getApplication();
		application.addChainActivity(this);
	}
	
	/**
	 * Loading here rather than in onCreate repeats the request each time the screen returns to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		studentListTask = new StudentListTask(this, studentListTaskHandler);
		studentListTask.execute();
	}
	
	public void onBackBtnClick(View view) {
    	finish();
    }
	
	public void addNewStudent(View view){
		Intent intent = new Intent(this, UserRelativeActivity.class);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}
	
	/**
	 * A null or empty result only hides the progress bar, so the list keeps whatever it showed
	 * before. Otherwise the array is copied into a new list. That list backs the adapter and is
	 * indexed by onItemClick positions.
	 */
	private Handler studentListTaskHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				UserProfileWithOther[] studentArr = (UserProfileWithOther[]) msg.getData().getSerializable("students");
				if (studentArr == null || studentArr.length <= 0) {
					progressBar.setVisibility(View.GONE);
					return;
				}
				students = new ArrayList<UserProfileWithOther>();
				students.addAll(Arrays.asList(studentArr));
				
				studentAdapter = new StudentAdapter(OrderStudentSelectActivity.this, R.layout.item_student, students);
				progressBar.setVisibility(View.GONE);
				studentsListView.setVisibility(View.VISIBLE);
				studentsListView.setAdapter(studentAdapter);
				studentsListView.setOnItemClickListener(OrderStudentSelectActivity.this);
			} else {
				String message = OrderStudentSelectActivity.this.getString(R.string.loading_fail);
				Toast.makeText(OrderStudentSelectActivity.this, 
						message , Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * Hides the dialog shown by the confirm button. On failure the screen stays open, so another
	 * student can be tried.
	 */
	private Handler orderStudentSelectTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			if (msg.what == 0) {
				String message = OrderStudentSelectActivity.this.getString(R.string.order_student_select_success);
				Toast.makeText(OrderStudentSelectActivity.this, 
						message , Toast.LENGTH_SHORT).show();
				finish();
			} else {
				String message = OrderStudentSelectActivity.this.getString(R.string.process_fail);
				Toast.makeText(OrderStudentSelectActivity.this, 
						message, Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the same list given to the adapter, so the tapped row and the student
		// match. The id is captured as final for use in the dialog listener.
		final Long userProfileId = students.get(position).getId();
		
		String message = getString(R.string.order_student_select_confirm);
    	AlertDialog dlg = new AlertDialog.Builder(this).setMessage(
    			message).setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
						
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showLodingDialog(getString(R.string.processing));
				HashMap<String, String> params = Maps.newHashMap();
				// Both ids are sent as decimal strings.
				params.put("student_id", "" + String.valueOf(userProfileId));
				params.put("order_id", "" + String.valueOf(orderId));
				orderStudentSelectTask = new OrderStudentSelectTask(OrderStudentSelectActivity.this, orderStudentSelectTaskHandler);
				orderStudentSelectTask.execute(params);
			}
		}).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
    	dlg.show();
	}
}
