/*
 * Shows one class's difficult points as a list inside a tab. The hosting activity sets the
 * student, agency and order ids and the title before the fragment is attached. onCreateView marks
 * the view ready and calls lazyLoad, which fetches only once the view exists and the inherited
 * visibility flag is set, posting the three ids through CourseDifficultPointsTask. pointHandler
 * receives the result on the main thread and swaps the adapter's contents.
 */
package com.fenvitro.difficultpoint;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CourseDifficultPointsFragment extends BaseUiFragment {

	private HashMap<String, String> params;
	private ListView class_course_difficult_points_list;
	private LinearLayout class_course_difficult_points_ll;
	private CourseDifficultPointAdapter pointAdapter;
	private List<CourseDifficultPointContent> contentList;

	private RelativeLayout class_course_difficult_points_empty_rl;

	/**
	 * Set only in onCreateView, so lazyLoad calls that arrive before the view is inflated return
	 * without a request.
	 */
	private boolean isPrepared = false;
	
	/**
	 * Read when initData builds the adapter, so it must be set before that runs.
	 */
	public String title;
	public void setTitle(String title) {
		this.title = title;
	}

	private String studentid;
	private String agencyid;
	private String orderinfooaid;

	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}

	public void setAgencyid(String agencyid) {
		this.agencyid = agencyid;
	}

	public void setOrderinfooaid(String orderinfooaid) {
		this.orderinfooaid = orderinfooaid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.one_fragment, container, false);
		isPrepared = true;
		lazyLoad();
		return view;
	}

	/**
	 * 获取数据回调
	 */
	private Handler pointHandler = new Handler() {
		// Hides the loading dialog before checking the code, so both success and error close it.
		public void handleMessage(Message msg) {
			XApplication.hideLoadingDialog();
			if (msg.what == CourseDifficultPointsTask.SUCCESS) {
				CourseDifficultPointContent[] svoArr = (CourseDifficultPointContent[]) msg
						.getData().getSerializable("schedules");
				// A null or empty array leaves the adapter's current rows in place; otherwise its
				// rows are cleared and replaced by the returned items in server order.
				if (svoArr != null && svoArr.length > 0) {
					contentList = new ArrayList<CourseDifficultPointContent>();
					contentList.clear();
					contentList.addAll(Arrays.asList(svoArr));
					pointAdapter.clear();
					pointAdapter.addAll(contentList);
				}
			} else if (CourseDifficultPointsTask.ERROR == msg.what) {
				Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT)
						.show();
			}
		};
	};

	@Override
	protected void initData() {
		class_course_difficult_points_list = (ListView) findViewById(R.id.class_course_difficult_points_list);
		class_course_difficult_points_ll = (LinearLayout) findViewById(R.id.class_course_difficult_points_ll);
		class_course_difficult_points_empty_rl = (RelativeLayout) findViewById(R.id.class_course_difficult_points_empty_rl);
		
		pointAdapter = new CourseDifficultPointAdapter(getActivity(), class_course_difficult_points_list, title);
		class_course_difficult_points_list.setAdapter(pointAdapter);
	}

	@Override
	protected void lazyLoad() {
		// Requests only when the view has been inflated and the fragment is visible; each call
		// that passes starts a new request and a new loading dialog.
		if (!isPrepared || !isVisible) {
			return;
		}
		/** 获取数据 */
		params = Maps.newHashMap();
		params.put("studentid", studentid);
		params.put("agencyid", agencyid);
		params.put("orderinfooaid", orderinfooaid);
		
		XApplication.showLodingDialog("正在加载", getActivity());
		CourseDifficultPointsTask pointsTask = new CourseDifficultPointsTask(
				getActivity(), pointHandler);
		pointsTask.execute(params);
	}

	@Override
	protected void initListener() {
		
	}

}
