/*
 * Lets the user link a parent's mobile number to one or more of their students. initData loads the
 * student list with StudentListTask, and getstudentHandler fills the shared data list and hands it
 * to ChildAdapter. Tapping a row toggles that student's isSelected flag and keeps childIds in
 * step. The commit button checks that at least one student is selected and that the number is
 * non-empty and valid, then sends the phone and comma-joined ids through RelatedParentTask.
 * commHandler shows the server's message and closes the screen only on success.
 */
package com.brivero.app.newui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.brivero.app.R;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.ui.task.StudentListTask;
import com.brivero.app.ui.task.user.RelatedParentTask;
import com.brivero.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 关联家长
 * 提交绑定手机号
 */
public class RelatedParentActivity extends BaseUiActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	@BindView(R.id.related_mobliephone_et)
	EditText related_mobliephone_et;
	@BindView(R.id.child_list)
	ListView child_list;
	@BindView(R.id.commit_tv)
	TextView commit_tv;
	/**
	 * childIds holds the selected student ids as strings with no duplicates; data is the same list
	 * instance the adapter shows after loading, so positions match.
	 */
	ChildAdapter adapter;
	List<String> childIds;
	List<UserProfileWithOther> data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_related_parent);
	}

	@Override
	protected void initData() {
		childIds = new ArrayList<>();
		data = new ArrayList<>();
		adapter = new ChildAdapter(this);
		child_list.setAdapter(adapter);
		child_list.setDivider(null);
		StudentListTask getstudent = new StudentListTask(this, getstudentHandler);
		addTask(getstudent);
		getstudent.execute();
		// getstudentHandler hides this dialog on either result.
		showLodingDialog("正在加载");

	}


	@Override
	protected void initListener() {
		commit_tv.setOnClickListener(this);
		child_list.setOnItemClickListener(this);
		related_mobliephone_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
	}

	public void onBackBtnClick(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Selection is checked before the phone, so with nothing selected only the toast shows.
		if (childIds.size() == 0) {
			getMyApp().makeToast("请选择要授权的学生");
		} else {
			String cellphone = related_mobliephone_et.getText().toString().trim();
			if (StringUtils.isEmpty(cellphone)) {
				related_mobliephone_et.setError(getString(R.string.cellphone_required));
			} else if (!StringUtils.isMobile(cellphone)) {
				related_mobliephone_et.setError(getString(R.string.cellphone_format_err));
			} else if (v.getId() == R.id.commit_tv) {
				HashMap<String, String> pramers = new HashMap<>();
				pramers.put("phone", cellphone);
				pramers.put("studentids", getChildIds());
				Log.e("onClick: ", getChildIds() + "--" + cellphone);
				RelatedParentTask task = new RelatedParentTask(this, commHandler);
				addTask(task);
				task.execute(pramers);
				showLodingDialog("正在处理");
			}
		}
	}

	private String getChildIds() {
		StringBuffer str = new StringBuffer();
		for (String s: childIds) {
			str.append(s);
			str.append(",");
		}
		// Removes the trailing comma; for example ids 12 and 7 give "12,7". onClick only calls
		// this with a non-empty childIds, since an empty buffer would make this index -1.
		str.deleteCharAt(str.length() - 1);
		return str.toString();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes data directly, which the adapter also reads, so the tapped row and the
		// student agree.
		UserProfileWithOther child = data.get(position);
		String str = child.getId() + "";
		child.isSelected = !child.isSelected;
		if (child.isSelected) {
			// The contains checks keep childIds free of duplicates, and remove(Object) drops the
			// matching id string.
			if (!childIds.contains(str)) childIds.add(str);
		} else {
			if (childIds.contains(str)) childIds.remove(str);
		}
		adapter.notifyDataSetChanged();
	}

	class ChildAdapter extends BaseAdapter {
		private Context context;
		private List<UserProfileWithOther> data;

		public ChildAdapter(Context context) {
			this.context = context;
		}

		public void setData(List<UserProfileWithOther> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Returns 0 until setData is called, so the list stays empty while loading.
			return data == null || data.size() == 0 ? 0 : data.size();
		}

		@Override
		public UserProfileWithOther getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are reused: a new row is inflated and its holder stored as the tag only when
			// convertView is null; otherwise the cached holder avoids repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(context, R.layout.item_relatedchild_list, null);
				holder.name = (TextView) convertView.findViewById(R.id.child_name);
				holder.selectedIv = (ImageView) convertView.findViewById(R.id.child_select_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			UserProfileWithOther child = data.get(position);
			holder.name.setText(child.getName());;
			if (child.isSelected) {
				holder.selectedIv.setImageResource(R.mipmap.btn_cart_checked);
			} else {
				holder.selectedIv.setImageResource(R.mipmap.btn_cart_unchecked);
			}
			return convertView;
		}

		class ViewHolder {
			TextView name;
			ImageView selectedIv;
		}
	}
	private Handler getstudentHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			hideLoadingDialog();
			if (msg.what == 0) {
				UserProfileWithOther[] arr = (UserProfileWithOther[]) msg.getData().getSerializable("students");
				// An empty or missing array keeps the current list, so a reload with no students
				// does not clear it.
				if (arr != null && arr.length > 0) {
					data.clear();
					data.addAll(Arrays.asList(arr));
					adapter.setData(data);
				}
			} else {
				getMyApp().makeToast("网络获取失败");
			}
		}
	};
	private Handler commHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			hideLoadingDialog();
			// A what of 0 means success: the message in obj is shown and the screen closes; any
			// other value shows the message and the screen stays open.
			if (msg.what == 0) {
				getMyApp().makeToast((String)msg.obj);
				finish();
			} else {
				getMyApp().makeToast((String)msg.obj);
			}
		}
	};
}
