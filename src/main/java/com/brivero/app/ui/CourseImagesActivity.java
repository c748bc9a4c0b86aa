/*
 * Shows a course's images in a grid and opens a larger image in a popup when a cell is tapped.
 * onCreate reads the course id, binds an adapter to an empty list and starts CourseImagesTask. The
 * task's handler later appends the returned array to that same list and refreshes the grid. Grid
 * cells load each item's thumbnail, while the popup loads the tapped item's image path.
 */
package com.brivero.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elvovo.edu.ucenter.models.courseimages.CourseImagesVo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivero.app.R;
import com.brivero.app.ui.task.CourseImagesTask;
import com.brivero.app.ui.widget.SquareCenterImageView;
import com.brivero.app.util.Lists;
import com.brivero.app.util.Maps;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CourseImagesActivity extends BaseActivity {

	private long courseId;
	private List<CourseImagesVo> images;
	private GridView imageGridView;

	private ImagesGridViewAdapter imagesGridViewAdapter;
	private CourseImagesTask courseImagesTask;

	/**
	 * Only messages with what 0 are used; their bundle carries a CourseImagesVo array under
	 * "images", and other values are ignored.
	 */
	private Handler courseImagesTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			if (what == 0) {
				CourseImagesVo[] dataArr = (CourseImagesVo[]) msg.getData().getSerializable("images");
				// The adapter holds this same list object, so appending and then notifying is
				// enough to show the new cells.
				images.addAll(Arrays.asList(dataArr));
				imagesGridViewAdapter.notifyDataSetChanged();
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_school_images);
		// A missing extra gives id 0, which is still sent to the task as "0".
		courseId = getIntent().getLongExtra("courseId", 0);
		images = Lists.newArrayList();
		imagesGridViewAdapter = new ImagesGridViewAdapter(images);
		imageGridView = (GridView) findViewById(R.id.image_grid);
		imageGridView.setAdapter(imagesGridViewAdapter);
		HashMap<String, String> params = Maps.newHashMap();
		params.put("course_id", "" + courseId);
		courseImagesTask = new CourseImagesTask(this, courseImagesTaskHandler);
		addTask(courseImagesTask);
		courseImagesTask.execute(params);
	}

	public void onBackBtnClick(View view) {
		finish();
	}

	private class ImagesGridViewAdapter extends BaseAdapter {

		private List<CourseImagesVo> datas;

		public ImagesGridViewAdapter(List<CourseImagesVo> datas) {
			this.datas = datas;
		}

		@Override
		public int getCount() {
			return this.datas.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the list item.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is built on each call; convertView is not reused.
			SquareCenterImageView imageView = new SquareCenterImageView(CourseImagesActivity.this);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			String url = String.format("http://images.example/app/imagedelivery?name=%s", datas.get(position)
					.getThumbnail());
			ImageLoader.getInstance().displayImage(url, imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String imageUrl = String.format("http://images.example/app/imagedelivery?name=%s",
							datas.get(position).getImgPath());
					ImageViewPopup imageViewPopup = new ImageViewPopup(CourseImagesActivity.this, imageUrl);
					imageViewPopup.showAtLocation((View) findViewById(R.id.root), Gravity.CENTER, 0, 0);
				}
			});
			return imageView;
		}
	}

}
