/*
 * Shows one order's details and lets the user cancel or pay it. onStart sends the intent's orderId
 * to OrderDetailTask each time the screen becomes visible. orderDetailHandler stores the returned
 * bean in mo, then fills the header fields and the course list. The cancel and pay buttons open
 * the same confirmation dialog, and the shared flage field records which action it confirms. The
 * dialog callback then either starts OrderDeleteTask, whose result deletHandler turns into a
 * toast, or opens PayActivity with mo's price and id.
 */
package com.brivero.app.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivero.app.R;
import com.brivero.app.newui.bean.DingDanMessage.OrderWithLineitemsBean;
import com.brivero.app.ui.adapter.OrderDetialAdapter;
import com.brivero.app.ui.task.OrderDeleteTask;
import com.brivero.app.ui.task.OrderDetailTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener,DialogInterface.OnClickListener, AdapterView.OnItemClickListener{


    private TextView ordertype;
    private TextView cancel;
    private TextView pay;


    private TextView tv6,tv7,tv8,tv9;
    private ImageView schoolIco;
    private TextView schoolname;
    private ListView courseList;
    private RelativeLayout bottomRy;
    private String orderId;
    private OrderWithLineitemsBean mo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_layout);
        // 获取订单ID
        Intent intent = getIntent();
        // Can be null when the extra is absent; it is passed unchanged as the order_id request
        // parameter.
        orderId = intent.getStringExtra("orderId");
        initView();
        initLisenter();
    }

    private void initLisenter() {
        courseList.setOnItemClickListener(this);
        cancel.setOnClickListener(this);
        pay.setOnClickListener(this);
    }

    private void initView() {
        courseList = (ListView) findViewById(R.id.course_listview);
        courseList.setDivider(null);
        schoolname = (TextView) findViewById(R.id.name);
        ordertype = (TextView) findViewById(R.id.order_type);
        schoolIco = (ImageView) findViewById(R.id.school_img);
        bottomRy = (RelativeLayout) findViewById(R.id.bottom_ry);
        cancel = (TextView) findViewById(R.id.cancel_tv);
        pay = (TextView) findViewById(R.id.pay_tv);
        tv6 = (TextView)findViewById(R.id.tv_6);
        tv7 = (TextView)findViewById(R.id.tv_7);
        tv8 = (TextView)findViewById(R.id.tv_8);
        tv9 = (TextView)findViewById(R.id.tv_9);
    }

    /**
     * 返回
     * @param view
     */
    public void goBackClick(View view){
        finish();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate refetches the order whenever the activity comes
        // back to the foreground, e.g. on return from PayActivity.
        initData();
    }

    private void initData() {
        // 根据ID初始化数据
        HashMap<String,String> pramers = new HashMap<>();
        pramers.put("order_id",orderId);
        // The task posts its result to orderDetailHandler and is handed to addTask before it
        // executes.
        OrderDetailTask task = new OrderDetailTask(getApplicationContext(),orderDetailHandler);
        addTask(task);
        task.execute(pramers);
        // The loading dialog stays up until orderDetailHandler hides it, on success or failure.
        showLodingDialog("正在处理");
    }
    @SuppressLint("HandlerLeak")
    private Handler orderDetailHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            // what 0 means success with the bean in obj, and any other value shows a failure
            // toast. A null obj under what 0 leaves the screen unchanged with no message.
            if (msg.what == 0){
                mo = (OrderWithLineitemsBean) msg.obj;
                if (mo != null){
                    updataUI(mo);
                    OrderDetialAdapter myadapter = new OrderDetialAdapter(OrderDetailActivity.this,mo.getItems());
                    courseList.setAdapter(myadapter);
                }
            }else {
                getMyApp().makeToast("订单获取失败");
            }
        }
    };


    private void updataUI(OrderWithLineitemsBean item) {
        // The header fields come from the first line item's course, so the order needs at least
        // one item.
        OrderWithLineitemsBean.ItemsBean.CourseBean course = item.getItems().get(0).getCourse();
        // 获取学校名
        if (course.getAgencyName() != null && !"null".equals(course.getAgencyName())){
            schoolname.setText(course.getAgencyName()+"(" + course.getSchoolName() +")");
        }else {
            schoolname.setText(course.getTeacher()+"(" + course.getSchoolName() +")");
        }

        // 设置订单状态
        if (item.getStatus() == 0){
            ordertype.setText("待支付");
        }else if (item.getStatus() == 1){
            ordertype.setText("已支付");
            bottomRy.setVisibility(RelativeLayout.INVISIBLE);
        }else if (item.getStatus() == 2){
            ordertype.setText("已过期");
        }

        // 设置总价格
        tv6.setText(String.format(Locale.US, "%.2f", item.getTotalPrice()));
        // 订单号
        tv7.setText(item.getOrderSn());


        // 订单生成时间
        tv8.setText(getTime(item.getCreateTime()));
        // 支付时间
        if (item.getPayTime() != 0){
            tv9.setText(getTime(item.getPayTime()));
        }else {
            tv9.setText("");
        }
    }

    // 显示订单时间
    private final long MINI = 1*60*1000L;
    private final long HOUR = 1*60*MINI;
    private final long DAY = 1*24*HOUR;

    private String getTime(long t) {

        // Age of the timestamp in ms, e.g. an age of 150000 gives 150000/60000 = 2, shown as
        // "2分钟前". Any age under a minute, including a negative one for a future time, reads as one
        // minute ago. A day or more falls through to the absolute date format.
        long splite = System.currentTimeMillis() - t;
        if (splite < MINI){
            return "1分钟前";
        }else if (MINI < splite && splite < HOUR){
            return (splite / MINI) + "分钟前";
        }else if (splite > HOUR && splite < DAY){
            return (splite / HOUR) + "小时前";
        }else{
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            return f.format(new Date(t));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_tv:
                dialog("取消订单，本单享有的优惠会一并取消。是否继续？",1);
                break;
            case R.id.pay_tv:
                dialog("确认支付该订单",2);
                break;
        }
    }

    /**
     * Which action the open dialog confirms, 1 for cancel and 2 for pay. dialog() sets it and the
     * button callback reads it.
     */
    private int flage = 0;
    protected void dialog(String title,int n){
        flage = n;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", this);
        builder.setNegativeButton("取消", this);
        builder.create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            Log.e("orderDetailActivity", "onClick: "+which);
        if (flage == 1){
            // -1 is DialogInterface.BUTTON_POSITIVE, the 确认 button. The negative button only
            // dismisses the dialog.
            if (which == -1){
                HashMap<String,String> pramers = new HashMap<>();
                pramers.put("order_id",orderId);
                // The cancel result reaches deletHandler, which hides the loading dialog shown
                // just below.
                OrderDeleteTask deleteTask = new OrderDeleteTask(getApplicationContext(), deletHandler);
                addTask(deleteTask);
                deleteTask.execute(pramers);
                showLodingDialog("正在取消订单");
            }
            dialog.dismiss();
        }

        if (flage == 2){
            // Payment also needs a loaded order. The price is sent as a string built from the
            // double total, and the id comes from the bean rather than from orderId.
            if (-1 == which && mo != null){
                    Intent intent = new Intent(this,PayActivity.class);
                    intent.putExtra("orderPrice",""+mo.getTotalPrice());
                    intent.putExtra("orderId",mo.getId());
                    startActivity(intent);
            }
            dialog.dismiss();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler deletHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoadingDialog();
            // A successful cancel shows a toast and closes the screen, while a failure keeps it
            // open with an error toast.
            if (msg.what == 0){
                getMyApp().makeToast("成功取消订单");
                finish();
            }else {
                getMyApp().makeToast("操作失败");
            }
        }
    };
}
