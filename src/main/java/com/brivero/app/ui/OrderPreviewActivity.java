/*
 * Shows an order before payment and lets the user choose course hours and a payment method.
 * onCreate loads the order by the "orderId" extra; orderDetailHandler then loads the course for
 * the order's first line item, and courseDetailHandler fills in the screen. The handlers set
 * order, course and courseHours, and pay and onCourseHourClick read them afterwards. pay either
 * creates a pay-at-school payment here or passes the amount on to PayActivity for online payment.
 */
package com.brivero.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.OrderItems;
import com.elvovo.edu.ucenter.models.course.CourseWithOtherInfo;
import com.brivero.app.newui.bean.DingDanMessage.OrderWithLineitemsBean;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.ui.task.CourseDetailTask;
import com.brivero.app.ui.task.OrderDetailTask;
import com.brivero.app.ui.task.PaymentCreateTask;
import com.brivero.app.util.DateUtil;
import com.brivero.app.util.Maps;
import com.brivero.app.util.PriceUtil;

import java.util.HashMap;

public class OrderPreviewActivity extends BaseActivity {
	
    private TextView orderSnView;
    private TextView unitPriceView;
    private TextView courseNameView;
    private TextView schoolNameView;
    private TextView courseAddressView;
    private TextView courseTimeView;
    private TextView payAmountTextView;
    private RadioButton schoolPayBtn;
    private RadioButton onlinePayBtn;
    
    /**
     * Null means the hour count is not known yet. It is set from the first order item, or by the
     * hour buttons. Otherwise it becomes DEFAULT_COURSE_HOURS for courses whose type is not 2. If
     * it is still null, pay falls back to 1.
     */
    private Integer courseHours = null;
    /**
     * Holds the view id of the last pay option tapped. It starts at 0, so pay takes the online
     * branch until school_pay is picked.
     */
    private int currentPayMethod;
    private String orderId;
    private OrderWithLineitemsBean order;
    private CourseWithOtherInfo course;
    
    /**
     * Used only when the course type is not 2 and the first order item has no course hour.
     */
    private static final int DEFAULT_COURSE_HOURS = 10;
    
    private OrderDetailTask orderDetailTask;
    private CourseDetailTask courseDetailTask;
    private PaymentCreateTask paymentCreateTask;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_preview);
		XApplication application = (XApplication) getApplication();
		application.addChainActivity(this);
		orderId = getIntent().getStringExtra("orderId");
		
		orderSnView = (TextView) findViewById(R.id.order_sn);
		unitPriceView = (TextView) findViewById(R.id.unit_price);
		courseNameView = (TextView) findViewById(R.id.course_name);
		schoolNameView = (TextView) findViewById(R.id.school_name);
		courseAddressView = (TextView) findViewById(R.id.course_address);
		courseTimeView = (TextView) findViewById(R.id.course_time);
		payAmountTextView = (TextView) findViewById(R.id.pay_amount);
		schoolPayBtn = (RadioButton) findViewById(R.id.school_pay);
		onlinePayBtn = (RadioButton) findViewById(R.id.online_pay);
		
		// The course request depends on this order's first item, so it is started only after this
		// request succeeds, from orderDetailHandler.
		HashMap<String, String> params = Maps.newHashMap();
		params.put("order_id", orderId);
		showLodingDialog(getString(R.string.loading));
		orderDetailTask = new OrderDetailTask(this, orderDetailHandler);
		addTask(orderDetailTask);
		orderDetailTask.execute(params);
	}
    
    /**
     * On success the screen closes after the toast. On failure it stays open, so pay can be tapped
     * again.
     */
    private Handler paymentCreateTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideLoadingDialog();
			if (msg.what == 0) {
				String message = OrderPreviewActivity.this.getString(R.string.school_pay_create_success);
				Toast.makeText(OrderPreviewActivity.this, 
						message , Toast.LENGTH_LONG).show();
				finish();
			} else {
				String message = OrderPreviewActivity.this.getString(R.string.process_fail);
				Toast.makeText(OrderPreviewActivity.this, 
						message, Toast.LENGTH_SHORT).show();
			}
		}
	};
    
    public void onBackBtnClick(View view) {
    	finish();
    }
    
    /**
     * Works as a hand-made radio group: both buttons are cleared and the tapped view, which must
     * be a RadioButton, is checked. Its id then becomes currentPayMethod.
     */
    public void onPayOptionSelect(View view) {
    	schoolPayBtn.setChecked(false);
    	onlinePayBtn.setChecked(false);
    	((RadioButton)view).setChecked(true);
    	currentPayMethod = view.getId();
    }
    
    public void pay(View view) {
    	if(R.id.school_pay == currentPayMethod) {
    		showLodingDialog(getString(R.string.processing));
    		paymentCreateTask = new PaymentCreateTask(this, paymentCreateTaskHandler);
    		addTask(paymentCreateTask);
    		
    		if(courseHours == null){
    			courseHours = 1;
    		}
    		HashMap<String, String> params = Maps.newHashMap();
    		params.put("order_id", orderId);
    		// The amount is sent as a raw float string, not through PriceUtil: a price of 50.0
    		// with 10 hours gives "500.0".
    		float payAmountTmp = course.getActualPrice()*courseHours;
    		params.put("pay_amount", ""+payAmountTmp);
    		params.put("pay_type", "2");
    		// Only the first line item of the order is sent.
    		params.put("item_ids", ""+order.getItems().get(0).getId());
    		params.put("course_hours", ""+courseHours);
    		paymentCreateTask.execute(params);
    	} else {
    		if(courseHours == null){
    			courseHours = 1;
    		}
    		Intent intent = new Intent(this, PayActivity.class);
    		intent.putExtra("orderId", order.getId());
    		// The online branch formats the same price times hours with PriceUtil before handing
    		// it to PayActivity.
    		intent.putExtra("orderPrice", PriceUtil.format(course.getActualPrice()*courseHours));
    		//传值
    		intent.putExtra("item_ids", ""+order.getItems().get(0).getId());
    		
    		if(courseHours == null){
    			courseHours = 1;
    		}
    		intent.putExtra("course_hours", ""+courseHours);
    		startActivity(intent);
    	}
    }
    
    /**
     * On success it stores the order, takes the course hour of the first item if present, and
     * requests that item's course. On failure it shows a toast, and the screen stays open with
     * empty fields.
     */
    private Handler orderDetailHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		hideLoadingDialog();
    		if (msg.what == 0) {
    			order = (OrderWithLineitemsBean) msg.obj;
    			if(order.getItems().get(0).getCourseHour()!=null){
    				// The value is read through Number, so any numeric type becomes an int; for
    				// example, 12.0 gives 12.
    				courseHours = ((Number) order.getItems().get(0).getCourseHour()).intValue();
    			}
    			HashMap<String, String> params = Maps.newHashMap();
        		params.put("courseid", order.getItems().get(0).getCourseId()+"");
        		courseDetailTask = new CourseDetailTask(OrderPreviewActivity.this, courseDetailHandler);
        		courseDetailTask.execute(params);
    		} else {
    			String message = OrderPreviewActivity.this.getString(R.string.loading_fail);
    			Toast.makeText(OrderPreviewActivity.this, 
    					message , Toast.LENGTH_SHORT).show();
    		}
    	}
    };
    
    private Handler courseDetailHandler = new Handler() {
    	public void handleMessage(Message msg) {
    		// This handler never hides the loading dialog, so the dialog from onCreate is hidden
    		// only by orderDetailHandler. A failed course load shows a message and closes the
    		// screen.
    		if (msg.what == 0) {
    			course = (CourseWithOtherInfo) msg.getData().getSerializable("course");
    			if(course.getTeachingMethod()!=null){
            	// Teaching methods 1 to 3 highlight the matching label with a dark background and
            	// white text. Any other value leaves all labels unchanged.
            	switch(course.getTeachingMethod()){
            	case 1:
            		OrderPreviewActivity.this.findViewById(R.id.course_method_one).setBackgroundColor(getResources().getColor(R.color.dark_rvcode));
            		((TextView) OrderPreviewActivity.this.findViewById(R.id.course_method_one)).setTextColor(getResources().getColor(android.R.color.white));
            		break;
            	case 2:
            		OrderPreviewActivity.this.findViewById(R.id.course_method_two).setBackgroundColor(getResources().getColor(R.color.dark_rvcode));
            		((TextView) OrderPreviewActivity.this.findViewById(R.id.course_method_two)).setTextColor(getResources().getColor(android.R.color.white));
            		break;
            	case 3:
            		OrderPreviewActivity.this.findViewById(R.id.course_method_three).setBackgroundColor(getResources().getColor(R.color.dark_rvcode));
            		((TextView) OrderPreviewActivity.this.findViewById(R.id.course_method_three)).setTextColor(getResources().getColor(android.R.color.white));
            		break;
            	}
    			}
    			
    			
    			orderSnView.setText(order.getOrderSn());
    			unitPriceView.setText("￥"+course.getActualPrice());
    			courseNameView.setText(course.getName());
    			schoolNameView.setText(course.getAgencyName());
    			courseAddressView.setText(course.getSchoolAdress());
    			if(course.getBeginDate() != null) {
    				String dateStr = DateUtil.dateTimeToStr(
    						course.getBeginDate(), "yyyy-MM-dd HH:mm");
    				courseTimeView.setText(dateStr);
    			}
    			int courseType = course.getType();
    			// The hour chooser is shown only for courses whose type is not 2. For type 2 the
    			// order's own total is displayed.
    			if(2 != courseType) {
    				OrderPreviewActivity.this.findViewById(R.id.course_hours_layout)
    					.setVisibility(View.VISIBLE);
    				OrderPreviewActivity.this.findViewById(R.id.course_hours_layout_border)
					.setVisibility(View.VISIBLE);
    				// With no hour count from the order, the displayed amount is the price times
    				// 10. A price of 30 shows "￥" plus the formatted 300, and courseHours is left
    				// at 10 for pay. When the order did carry hours, the order's total price is
    				// shown instead.
    				if(courseHours == null) {
    					courseHours = DEFAULT_COURSE_HOURS;
    					float payAmountTmp = course.getActualPrice()*courseHours;
    	    			payAmountTextView.setText("￥"+PriceUtil.format(payAmountTmp));
    	        		}else{
    	        			payAmountTextView.setText("￥"+order.getTotalPrice());
    				}
    			} else {
    				payAmountTextView.setText("￥"+order.getTotalPrice());
    			}
    			
    		} else {
    			String message = OrderPreviewActivity.this.getString(R.string.loading_fail);
    			Toast.makeText(OrderPreviewActivity.this, 
    					message , Toast.LENGTH_SHORT).show();
    			finish();
    		}
    	}
    };
    
    /**
     * The three choices map to 10, 40 and 60 hours. All labels are reset to medium text, then the
     * tapped one turns red. An unknown view id leaves courseHours unchanged but still recomputes
     * the amount from the price.
     */
    public void onCourseHourClick(View view) {
    	TextView courseHourOne = (TextView) findViewById(R.id.course_hours_one);
    	TextView courseHourTwo = (TextView) findViewById(R.id.course_hours_two);
    	TextView courseHourThree = (TextView) findViewById(R.id.course_hours_three);
    	courseHourOne.setTextColor(getResources().getColor(R.color.text_medium));
    	courseHourTwo.setTextColor(getResources().getColor(R.color.text_medium));
    	courseHourThree.setTextColor(getResources().getColor(R.color.text_medium));
    	
    	int colorRed = getResources().getColor(R.color.red);
    	switch(view.getId()) {
    	case R.id.course_hours_one:
    		courseHourOne.setTextColor(colorRed);
    		courseHours = 10;
    		break;
    	case R.id.course_hours_two:
    		courseHourTwo.setTextColor(colorRed);
    		courseHours = 40;
    		break;
    	case R.id.course_hours_three:
    		courseHourThree.setTextColor(colorRed);
    		courseHours = 60;
    		break;
    	}
    	float payAmountTmp = course.getActualPrice()*courseHours;
    	payAmountTextView.setText("￥"+PriceUtil.format(payAmountTmp));
    }
}
