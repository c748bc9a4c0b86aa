/*
 * Shows one agency teacher's details, fetched by the "agencyTeacherId" extra of the launching
 * Intent. initData starts an AgencyTeacherTask, which reports back through getTeamDataHandler. The
 * handler fills the text views and splits the teacher's image path on ';' into imgs. It passes
 * imgs to ImageAdapter to fill the horizontal list. Tapping a list item opens PictureActivity with
 * the whole imgs list and the tapped position, so the click listener relies on the list the
 * handler built.
 */
package com.brivero.app.newui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvovo.edu.ucenter.models.user.AgencyTeacher;
import com.brivero.app.R;
import com.brivero.app.dynamicstate_old.module.PictureActivity;
import com.brivero.app.newui.base.BaseUiActivity;
import com.brivero.app.ui.task.AgencyTeacherTask;
import com.brivero.app.util.ImageUtils;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 机构老师详情
 */
public class AgencyTeacherActivity extends BaseUiActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.img_list) HListView team_list;
	@BindView(R.id.career_beging_tv) TextView career_beging_tv;
	@BindView(R.id.teacher_introduce_tv) TextView teacher_introduce_tv;
	@BindView(R.id.performance_tv) TextView performance_tv;
	@BindView(R.id.experince_tv) TextView experince_tv;
	@BindView(R.id.teacher_name_tv) TextView teacher_name_tv;

	ImageAdapter myadapter;
	private AgencyTeacher teacher;

	private String agencyTeacherId = "";

	List<String> imgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agency_teacher);

		// The adapter starts without data, so getCount reports 0 and the list is empty until the
		// handler calls setData.
		myadapter = new ImageAdapter(this);
		team_list.setAdapter(myadapter);
	}


	@Override
	protected void initData() {
		// If the extra is absent, this is null, and the request map carries a null value.
		agencyTeacherId = getIntent().getStringExtra("agencyTeacherId");
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("agencyTeacherId", agencyTeacherId);
		AgencyTeacherTask task = new AgencyTeacherTask(this, getTeamDataHandler);
		task.execute(map);

	}

	public void onBackBtnClick(View view) {
		finish();
	}

	@Override
	protected void initListener() {
		team_list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, PictureActivity.class);
		i.putExtra(PictureActivity.KEY_INDEX, position);
		// imgs is always built as an ArrayList in the handler, and items only exist after
		// setData(imgs), so this cast holds for any clickable item.
		i.putExtra(PictureActivity.KEY_PICTURES, (ArrayList<String>) imgs);
		startActivity(i);
	}

	private void UpdateTeamInfo() {
		// The work time gets the suffix "年" (year), e.g. 5 shows as "5年".
		career_beging_tv.setText(teacher.getWorkTime() + "年");
		teacher_introduce_tv.setText(teacher.getIntroduce());
		performance_tv.setText(teacher.getAchievement());
		experince_tv.setText(teacher.getExperience());
		teacher_name_tv.setText(teacher.getTeacherName());
	}

	private Handler getTeamDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 0 means success, with the AgencyTeacher in msg.obj. Any other code shows the
			// "errMessage" string from the data bundle.
			if (msg.what == 0) {
				teacher = (AgencyTeacher) msg.obj;
				if (teacher != null) {
					UpdateTeamInfo();
					String img = teacher.getImagePath();
					// A null or empty path hides the list and leaves imgs as it was (null on the
					// first load).
					if (img == null || img.equals("")) {
						team_list.setVisibility(View.GONE);
					} else {
						imgs = new ArrayList<>();
						// String.split drops trailing empty parts. For example, "a.jpg;b.jpg;"
						// gives [a.jpg, b.jpg], while "a.jpg;;b.jpg" keeps an empty middle entry.
						if (img.contains(";")) {
							String[] nasu = img.split(";");
							for (String s : nasu) {
								imgs.add(s);
							}
						} else {
							imgs.add(img);
						}
						team_list.setVisibility(View.VISIBLE);
						myadapter.setData(imgs);
					}

				}
			} else {
				getMyApp().makeToast(msg.getData().getString("errMessage"));
			}
		}
	};

	class ImageAdapter extends BaseAdapter {

		Context cnt;
		List<String> data;

		public ImageAdapter(Context cnt) {
			this.cnt = cnt;
		}

		public void setData(List<String> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Null or empty data both give 0 rows, so getView is never asked for a position before
			// setData.
			return data == null || data.size() == 0 ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {

			ViewHolder holder;
			// A new row is inflated only when there is no recycled view. A recycled view reuses
			// the ViewHolder stored in its tag, which avoids repeated findViewById.
			if (null == v) {
				holder = new ViewHolder();
				v = View.inflate(cnt, R.layout.item_teacher_img, null);
				holder.ico = (ImageView) v.findViewById(R.id.img);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			String pic = data.get(position);

			// The image URL for this position is loaded into the holder's ImageView, with
			// def_user_ico passed as the default drawable.
			ImageUtils.loadImage(cnt, holder.ico, pic,R.mipmap.def_user_ico);

			return v;
		}

		class ViewHolder {
			ImageView ico;
		}

	}

}
