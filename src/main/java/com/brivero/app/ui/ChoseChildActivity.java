/*
 * Lets the user pick one child from a list fetched from the server and then, depending on intent
 * extras, creates an order for a course, adds a course to the cart for that child, or changes the
 * child on an existing cart item. onCreate reads the extras and starts a StudentListTask, whose
 * Handler fills the shared data list that the inner adapter draws. Both the adapter and row clicks
 * write the shared studentId field, which decides the checked row. The select button builds params
 * and runs one of three tasks, each answering through its own Handler, which hides the loading
 * dialog and then toasts, navigates or finishes.
 */
package com.brivero.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.user.UserProfileWithOther;
import com.bumptech.glide.Glide;
import com.brivero.app.R;
import com.brivero.app.ui.task.AddToCartListTask;
import com.brivero.app.ui.task.CartStudentChangeTask;
import com.brivero.app.ui.task.CourseToOrderTask;
import com.brivero.app.ui.task.StudentListTask;
import com.brivero.app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 学生选择界面
 *
 * 1.直接推课程，从订单页推 三种
 * 会检索所有孩子列表
 * 普通推课程为选择按钮，生成订单跳转为去订单详情页
 *
 */
public class ChoseChildActivity extends BaseActivity
		implements View.OnClickListener,android.widget.AdapterView.OnItemClickListener{

	private List<UserProfileWithOther> data;//学生列表

	private View footview;//列表底部view
	private ListView childLv;
	private RelativeLayout add_rlayout;//添加按钮view
	private childAdapter adapter;//学生列表适配器
	private TextView selectCommit;//选择按钮

	/**
	 * Zero means no child chosen yet; getView replaces zero with the first child's id while
	 * drawing.
	 */
	private long studentId = 0;//选中学生的id
	private long itemId = 0;
	private long courseId = 0;
	private long courseId_to_order = 0;
	/**
	 * Read from the extra "FLAGE": 1 with a nonzero courseId_to_order makes an order, 2 with a
	 * nonzero courseId adds to the cart, and any other case falls back to changing the cart item
	 * when itemId is nonzero.
	 */
	private int flag;
	/**
	 * Created anew on every select click and filled by whichever task method runs.
	 */
	HashMap<String,String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chosechild_layout );
		initView();
		studentId = getIntent().getLongExtra("studentId", 0);
		itemId = getIntent().getLongExtra("itemId", 0);
		courseId = getIntent().getLongExtra("courseId", 0);
		courseId_to_order = getIntent().getLongExtra("courseId_to_order", 0);
		flag = getIntent().getIntExtra("FLAGE", 0);
		// Only a nonzero order course id overwrites the app-wide currentOrderId.
		if(0!=courseId_to_order){
			getMyApp().currentOrderId = courseId_to_order;
		}
		data = new ArrayList<>();
		initdata();
	}
	public void goBackClick(View view) {
		finish();
	}

	@Override
	protected void onStart(){
		super.onStart();
	}

	/***
	 *
	 * 从添加孩子页面返回时 重新加载一下学生列表
	 *
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the one goToAddChild uses; result code 2 is the value expected back
		// from the add screen.
		if(resultCode == 2 && requestCode == 1){
			initdata2();
		}
	}
	/**
	 * 获取学生列表
	 */
	private void initdata() {

		// A fresh list is needed because the handler appends with addAll, so reusing the old list
		// would duplicate every child.
		data = new ArrayList<>();
		//网络获取
		StudentListTask getstudent = new StudentListTask(getApplicationContext(),getstudentHandler);
		addTask(getstudent);
		getstudent.execute();

		showLodingDialog("正在处理");
	}

	/**
	 * Same fetch as initdata, but its handler also selects the first child once the list arrives.
	 */
	private void initdata2() {

		data = new ArrayList<>();
		//网络获取
		StudentListTask getstudent = new StudentListTask(getApplicationContext(),getstudentHandler2);
		addTask(getstudent);
		getstudent.execute();
		showLodingDialog("正在处理");
	}

	private void initView() {
		footview = View.inflate(this, R.layout.item_add_child_layout, null);
		add_rlayout = (RelativeLayout) findViewById(R.id.add_rlayout);
		childLv = (ListView) findViewById(R.id.child_list);
		selectCommit = (TextView) findViewById(R.id.select_commit_tv);

		selectCommit.setOnClickListener(this);
		add_rlayout.setOnClickListener(this);

		// Starts with a null list, so getCount returns 0 until a handler calls setData.
		adapter = new childAdapter(getApplicationContext(), null);
		// The footer comes before setAdapter because older Android versions reject addFooterView
		// after an adapter is set; it sits at position data.size().
		childLv.addFooterView(footview);
		childLv.setAdapter(adapter);
		childLv.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.select_commit_tv://选择按钮
				//推的课程可能为订单内课程
				params = Maps.newHashMap();//储存参数
				// Making an order takes priority, and the break skips the shared dialog below
				// because makeOrder shows its own.
				if(flag == 1 && courseId_to_order != 0){
					makeOrder();//生成订单
					break;
				}
				if(flag == 2 && courseId != 0) {
					selectStudent();//推普通课程到订单
				}else if (itemId != 0){
					//选择的学生为订单内课程的孩子
					modifyStudent();//修改学生
				}
				// selectStudent and modifyStudent show no dialog themselves, so it is shown here
				// and hidden by their handlers.
				showLodingDialog("正在处理...");
				break;
			case R.id.add_rlayout:
				goToAddChild();//前往添加学生
				break;
		}

	}

	private Handler getstudentHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideLoadingDialog();
			// what 0 means success; the children arrive as a Serializable array under "students".
			if(msg.what==0){
				UserProfileWithOther[] students = (UserProfileWithOther[])msg.getData().getSerializable("students");
				if(students!=null&&students.length>0){
					data.addAll(Arrays.asList(students));
					adapter.setData(data);
					add_rlayout.setVisibility(View.GONE);
					childLv.setVisibility(View.VISIBLE);
				}else{
					// With no children only the add button shows; INVISIBLE keeps the list's
					// layout space.
					add_rlayout.setVisibility(View.VISIBLE);
					childLv.setVisibility(View.INVISIBLE);
				}
			}else{
				getMyApp().makeToast("网络获取失败");
			}
		}

	};

	private Handler getstudentHandler2 = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideLoadingDialog();
			if(msg.what==0){
				UserProfileWithOther[] students = (UserProfileWithOther[])msg.getData().getSerializable("students");
				if(students!=null&&students.length>0){
					data.addAll(Arrays.asList(students));
					adapter.setData(data);
					add_rlayout.setVisibility(View.GONE);
					childLv.setVisibility(View.VISIBLE);
					// After returning from the add screen the first child becomes selected, and
					// redrawing updates the check marks.
					studentId = data.get(0).getId();
					adapter.notifyDataSetChanged();
				}else{
					add_rlayout.setVisibility(View.VISIBLE);
					childLv.setVisibility(View.INVISIBLE);
				}
			}else{
				getMyApp().makeToast("网络获取失败");
			}
		}

	};

	//订单生成
	private Handler makeorderhandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			hideLoadingDialog();

			if(msg.what==0){
				// On success msg.obj carries the order id for OrderDetailActivity, and this screen
				// stays open underneath.
				Toast.makeText(ChoseChildActivity.this, "请在30分钟内付款，否则订单会自动取消。", Toast.LENGTH_LONG).show();
				Intent intent= new Intent(ChoseChildActivity.this,OrderDetailActivity.class);
				intent.putExtra("orderId", (String)msg.obj);
				startActivity(intent);
			}else{
				// A null or empty error text from msg.obj falls back to the default message.
				String message = (String)msg.obj;
				if(null ==message|| "".equals(message)){
					message = "学生选择不成功";
				}
				getMyApp().makeToast(message);
			}
		}


	};

	//选择学生
	private Handler selectStudentHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideLoadingDialog();

			if(msg.what == 0){

				getMyApp().makeToast("学生选择成功");

				finish();
			}else{
				Bundle data = msg.getData();
				// Unlike the order handler, this task's error text comes from the Bundle key
				// "errMessage".
				String errMessage = data.getString("errMessage");
				if(null ==errMessage|| "".equals(errMessage)){
					errMessage = "学生选择不成功";
				}
				getMyApp().makeToast(errMessage);
			}
		}
	};

	/**
	 * 修改购物车项目的学生
	 */
	private Handler changeCommitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideLoadingDialog();

			if (msg.what == 0) {
				Toast.makeText(getApplicationContext(), "选择成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "选择失败", Toast.LENGTH_SHORT).show();
			}
			// The screen closes whether the change succeeded or failed.
			finish();
		}
	};

	private void makeOrder() {

		// Once the list has been drawn studentId is usually nonzero, because getView picks the
		// first child by default.
		if(0!=studentId){
			//生成订单
			params.clear();
			params.put("course_id",Long.toString(courseId_to_order));
			params.put("studentId",Long.toString(studentId));
			//服务器端生成订单
			CourseToOrderTask makeordertask = new CourseToOrderTask(getApplicationContext(), makeorderhandler);
			addTask(makeordertask);
			makeordertask.execute(params);
			showLodingDialog("正在生成订单");

		}else{
			getMyApp().makeToast("请选择孩子");
		}

	}

	private void selectStudent() {

		params.clear();
		// Sent as course_id and studentId, the same keys as the order request, but to the
		// add-to-cart task.
		params.put("course_id",Long.toString(courseId));
		params.put("studentId",Long.toString(studentId));
		AddToCartListTask selectTask = new AddToCartListTask(getApplicationContext(), selectStudentHandler);
		addTask(selectTask);
		selectTask.execute(params);


	}

	private void modifyStudent() {
		// Sends item_id instead of course_id; it does not clear the map and relies on onClick
		// having just made a new one.
		params.put("item_id", Long.toString(itemId));
		params.put("studentId", Long.toString(studentId));

		CartStudentChangeTask changeTask = new CartStudentChangeTask(getApplicationContext(), changeCommitHandler);
		addTask(changeTask);

		changeTask.execute(params);
	}

	/**
	 * 学生列表项目点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer row's position equals the child count, so clicking it opens the add screen;
		// every other position indexes data directly.
		if(position == data.size()){//添加按钮点击
			goToAddChild();
		}else{
			// Redrawing makes each row compare itself with the new studentId and move the check
			// mark.
			studentId = data.get(position).getId();
			adapter.notifyDataSetChanged();

		}
	}
	//跳转添加孩子
	private void goToAddChild() {
		Intent intent = new Intent(getApplicationContext(),AddNewStudentActivity.class);
		// Opened with a result so onActivityResult can reload the list when this screen returns.
		startActivityForResult(intent,1);
	}

	public class childAdapter extends BaseAdapter {

		private Context cxt;
		/**
		 * After setData this is the same list object as the activity's data field.
		 */
		private List<UserProfileWithOther> data;

		public childAdapter(Context context , List<UserProfileWithOther> list){
			data = list;
			cxt = context;
		}

		public void setData(List<UserProfileWithOther> list){
			this.data = list;
			this.notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return data==null?0:data.size();
		}

		@Override
		public Object getItem(int i) {
			return data.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			Holder holder = null;

			// getView is only called when getCount is above 0, so a non-null list here has at
			// least one element, e.g. ids [7, 9] with studentId 0 selects 7.
			if(0 == studentId && null != data){//未选中学生时默认选第一个
				studentId= data.get(0).getId();
			}

			// A recycled row already carries its Holder in its tag, so the lookups are done only
			// on inflation.
			if(view == null){
				holder = new Holder();
				view = View.inflate(cxt,R.layout.item_chosechild_list,null);
				holder.child_ico = (ImageView) view.findViewById(R.id.child_ico);
				holder.child_select = (ImageView) view.findViewById(R.id.child_select_img);
				holder.name = (TextView) view.findViewById(R.id.child_name);
				view.setTag(holder);

			}else if (view != null) {
				holder = (Holder) view.getTag();
			}
			UserProfileWithOther child = data.get(i);
			if(null!=child&&null!=holder) {
				holder.name.setText(""+child.getName());

				if(null != child.getPhotoPath()){
					// The photo path is put into the query string, and Glide crops it and shows
					// the default icon if loading fails.
					String imageUrl = String.format("http://edu.example/app/imagedelivery?name=%s",child.getPhotoPath());
					Glide.with(cxt).load(imageUrl).centerCrop().error(R.mipmap.def_user_ico).into(holder.child_ico);
				}

				// Compares against the activity's studentId, so exactly the matching row shows the
				// checked image.
				if (studentId == child.getId()) {
					holder.child_select.setImageResource(R.mipmap.btn_cart_checked);
				} else {
					holder.child_select.setImageResource(R.mipmap.btn_cart_unchecked);
				}
			}

			return view;
		}

		/**
		 * Caches the icon, check mark and name views of one row.
		 */
		class Holder{
			public ImageView child_ico;
			public ImageView child_select;
			public TextView name;
		}
	}
}
