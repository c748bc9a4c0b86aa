/*
 * Runs the checkout screen for one order: it loads the user's unused coupons, lets the user pick
 * one and a payment channel, asks the server to create a payment, hands the payment to the Alipay
 * or WeChat client, and reports the result. Background tasks and the Alipay worker thread post
 * results to main-thread Handlers, which chain the next step. The payment returned by the create
 * task is kept in a field, and on the application object, and is read by every later step. A
 * payment whose amount is zero skips the payment clients and is marked paid on the server at once.
 */
package com.brivero.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovo.edu.ucenter.models.base.OrderPayments;
import com.elvovo.edu.ucenter.models.coupons.CouponsWithOther;
import com.elvovo.edu.ucenter.models.order.AgencyOrderItems;
import com.alipay.sdk.app.PayTask;
import com.brivero.app.R;
import com.brivero.app.XApplication;
import com.brivero.app.pay.alipay.Alipay;
import com.brivero.app.pay.alipay.PayResult;
import com.brivero.app.pay.wx.WxPay;
import com.brivero.app.ui.task.CouponListTask;
import com.brivero.app.ui.task.PaymentCreateTask;
import com.brivero.app.ui.task.PaymentUpdateTask;
import com.brivero.app.ui.user.OrdersActivity;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.Maps;
import com.brivero.app.util.PriceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as click listener for its own confirmation dialog, so both dialog buttons end up in
 * onClick.
 */
public class PayActivity extends BaseActivity implements DialogInterface.OnClickListener {

    private static final String TAG = LogUtils.makeLogTag(PayActivity.class);
    private TextView orderPriceView;
    private Long orderId;
    private float orderPrice;
    private RelativeLayout root;
    private LinearLayout couponsLayout;
    private Spinner couponSpinner;

    private List<String> couponNames;

    private List<CouponsWithOther> coupons;

    private ArrayAdapter<String> couponsAdapter;

    private RadioButton wxPayRadioBtn;

    private RadioButton alipayRadioBtn;

    private List<AgencyOrderItems> orderItemses;

    private OrderPayments payment;

    /**
     * Holds the view id of the chosen radio button, not a server code; payPrepare maps it to the
     * numeric pay_method and the create handler uses it to pick Alipay or WeChat. Starts on
     * Alipay.
     */
    private int currectPayMethod = R.id.pay_alipay_radio_btn;

    private PaymentCreateTask paymentCreateTask;

    private PaymentUpdateTask paymentUpdateTask;
    private CouponListTask couponListTask;


    /**
     * Receives the create-payment result; what 0 means success and carries the payment and its
     * order items in the message Bundle. Any other value only shows a failure toast.
     */
    private Handler paymentCreateTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                payment = (OrderPayments) msg.getData().get("payment");
                XApplication application = (XApplication) getApplication();
                // Published on the application so other screens can see the current payment.
                application.currentOrderPayments = payment;
                AgencyOrderItems orderItems[] = (AgencyOrderItems[]) (msg.getData().get("orderItems"));
                // Must be filled before alipay() or wxPay() run, as both take the order name from
                // the first item.
                orderItemses = new ArrayList<>();
                orderItemses.addAll(Arrays.asList(orderItems));
                // Nothing to charge, so the payment client is skipped and the server is told
                // directly that the payment is paid, which leads to the success popup.
                if (payment.getPayAmount() == 0) {
                    HashMap<String, String> params = Maps.newHashMap();
                    params.put("payment_id", "" + payment.getId());
                    Log.i("PayActivityss", "cpay_code" + payment.getPayCode());
                    params.put("pay_status", "1");
                    paymentUpdateTask = new PaymentUpdateTask(PayActivity.this, paymentUpdateTaskHandler);
                    paymentUpdateTask.execute(params);
                } else {
                    if (R.id.pay_alipay_radio_btn == currectPayMethod) {
                        alipayCheck();
                    } else {
                        wxPay();
                    }
                }
            } else {
                String message = getString(R.string.process_fail);
                getMyApp().makeToast(message);
            }
        }
    };

    private PayStatusPopup popup;

    /**
     * Receives what 1 from the Alipay worker thread with the raw result string in obj; it runs on
     * the main thread, so it may touch views.
     */
    private Handler alipayPayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String info = "";
            int imgView = R.mipmap.ico_cry_face;

            switch (msg.what) {
                case 1: {
                    info = (String) msg.obj;
                    PayResult payResult = new PayResult(info);

                    // 同步返回需要验证的信息
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        HashMap<String, String> params = Maps.newHashMap();
                        // Uses the payment saved by the create handler; the same update call as
                        // the zero-amount path follows.
                        params.put("payment_id", "" + payment.getId());
                        Log.i("PayActivityss", "pay_codezzz" + payment.getPayCode());
                        params.put("pay_status", "1");
                        paymentUpdateTask = new PaymentUpdateTask(PayActivity.this, paymentUpdateTaskHandler);
                        paymentUpdateTask.execute(params);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            info = "支付结果确认中";

                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // Leaves the switch early, so no popup is shown and the delayed
                            // redirect is not queued; the user stays on this screen.
                            break;
                        } else {
                            // 其他值判断为支付失败
                            info = "支付失败";

                        }
                        popup = new PayStatusPopup(PayActivity.this, imgView, info);
                        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
                        // Message 1 marks the failure path; gotoMyOrdersHandler then only closes
                        // the popup.
                        gotoMyOrdersHandler.sendEmptyMessageDelayed(1, 3000);
                    }

                    break;
                }
                case 2: {
                    if (msg.obj != null) {
                        Boolean auth = (Boolean) msg.obj;
                        if (auth) {
                            alipay();
                        } else {
                            Toast.makeText(PayActivity.this, getString(R.string.alipay_app_required), Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Receives the result of marking the payment paid; only what 0 is handled, with a success
     * popup and, three seconds later, message 0 to the redirect handler.
     */
    private Handler paymentUpdateTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                String info = "支付成功";
                int imgView = R.mipmap.icon_green_check;
                popup = new PayStatusPopup(PayActivity.this, imgView, info);
                popup.showAtLocation(root, Gravity.CENTER, 0, 0);
                gotoMyOrdersHandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    /**
     * Both paths first close the activities registered on the application chain. Message 0
     * (success) asks whether to continue to the orders screen; any positive value (failure) only
     * dismisses the status popup.
     */
    private Handler gotoMyOrdersHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            XApplication application = (XApplication) getApplication();
            application.closeChainActivities();
            if (msg.what > 0) {
                if (popup != null) {
                    popup.dismiss();
                    popup = null;
                }
            } else {
                dialog("是否现在为学生选座");
            }
        }
    };

    /**
     * Builds the coupon list behind the spinner. Index 0 is a placeholder coupon with id 0 whose
     * code is the prompt text, so spinner position 0 always means no coupon, and real coupons
     * start at index 1.
     */
    private Handler couponListTaskHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            hideLoadingDialog();
            if (msg.what == 0) {
                CouponsWithOther[] cs = (CouponsWithOther[]) msg.getData().getSerializable("coupons");

                coupons = new ArrayList<>();
                CouponsWithOther emptyCoupon = new CouponsWithOther();
                emptyCoupon.setCode(getString(R.string.select_prompt));
                emptyCoupon.setId(0L);
                coupons.add(emptyCoupon);
                coupons.addAll(Arrays.asList(cs));

                couponNames = new ArrayList<>();
                for (CouponsWithOther coupon : coupons) {
                    // Coupons with a type show their name and value; the placeholder has no type
                    // and shows its code, the prompt text.
                    if (coupon.getCouponType() != null) {
                        couponNames.add(coupon.getCouponType().getName() + "\t(价值￥" + coupon.getCouponType().getValue() + ")");
                    } else {
                        couponNames.add(coupon.getCode());
                    }
                }

                couponsAdapter = new ArrayAdapter<String>(PayActivity.this, R.layout.item_spinner, couponNames);

                couponSpinner.setAdapter(couponsAdapter);

                // The coupon row is shown only when at least one real coupon came back besides the
                // placeholder.
                if (coupons.size() > 1) {
                    couponsLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        wxPayRadioBtn = (RadioButton) findViewById(R.id.pay_wx_radio_btn);
        alipayRadioBtn = (RadioButton) findViewById(R.id.pay_alipay_radio_btn);
        root = (RelativeLayout) findViewById(R.id.root);
        orderPriceView = (TextView) findViewById(R.id.order_price);
        couponsLayout = (LinearLayout) findViewById(R.id.coupons_layout);
        couponSpinner = (Spinner) findViewById(R.id.coupons);
        // Only updates the displayed price; payPrepare recomputes the amount from the same rule. A
        // coupon is subtracted only when it is not worth more than the order: price 100 with
        // coupon 30 shows 70, with coupon 150 shows 100 unchanged.
        couponSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position > 0) {
                    Integer couponValue = coupons.get(position).getCouponType().getValue();
                    if (!(orderPrice < couponValue)) {
                        float newCoursePrice = orderPrice - couponValue;
                        orderPriceView.setText("￥" + PriceUtil.format(newCoursePrice));
                    } else {
                        orderPriceView.setText("￥" + PriceUtil.format(orderPrice));
                    }
                } else {
                    orderPriceView.setText("￥" + PriceUtil.format(orderPrice));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The price arrives as a string extra and is the base for every coupon calculation.
        orderPrice = Float.parseFloat(getIntent().getStringExtra("orderPrice"));
        orderPriceView.setText("￥" + PriceUtil.format(orderPrice));

        // Hidden by couponListTaskHandler when the coupon task answers.
        showLodingDialog(getString(R.string.loading));

        HashMap<String, String> couponParams = Maps.newHashMap();
        couponParams.put("unused", "true");
        couponListTask = new CouponListTask(this, couponListTaskHandler);
        couponListTask.execute(couponParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume and defaults to 0 when the extra is absent; the value is also
        // published on the application.
        orderId = getIntent().getLongExtra("orderId", 0);
        XApplication application = (XApplication) getApplication();
        application.currentOrderId = orderId;
    }

    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * Keeps the two radio buttons mutually exclusive by hand: both are cleared, then the clicked
     * one is checked and its id stored.
     */
    public void onPayOptionSelect(View view) {
        wxPayRadioBtn.setChecked(false);
        alipayRadioBtn.setChecked(false);
        ((RadioButton) view).setChecked(true);
        currectPayMethod = view.getId();
    }

    /**
     * Same as onPayOptionSelect for taps on the surrounding rows; a view other than the two rows
     * leaves both buttons unchecked and the stored method unchanged.
     */
    public void onPayLayoutSelect(View view) {
        wxPayRadioBtn.setChecked(false);
        alipayRadioBtn.setChecked(false);
        if (view.getId() == R.id.wx_layout) {
            currectPayMethod = R.id.pay_wx_radio_btn;
            wxPayRadioBtn.setChecked(true);
        } else if (view.getId() == R.id.alipay_layout) {
            currectPayMethod = R.id.pay_alipay_radio_btn;
            alipayRadioBtn.setChecked(true);
        }
    }

    /**
     * WeChat availability is checked before any payment is created on the server; Alipay goes
     * straight on.
     */
    public void pay(View view) {
        if ((currectPayMethod == R.id.pay_wx_radio_btn) && !WxPay.isWXAppInstalledAndSupported(this)) {
            Toast.makeText(this, getString(R.string.wx_app_required), Toast.LENGTH_LONG).show();
        } else {
            payPrepare();
        }
    }

    /**
     * Sends the create-payment request; the result arrives in paymentCreateTaskHandler.
     */
    private void payPrepare() {
        showLodingDialog(getString(R.string.processing));
        paymentCreateTask = new PaymentCreateTask(this, paymentCreateTaskHandler);
        HashMap<String, String> params = Maps.newHashMap();
        params.put("order_id", "" + orderId);
        params.put("pay_type", "1");
        int payMethod = 0; // 支付方式:0=未知,1=微信,2=支付宝
        if (R.id.pay_wx_radio_btn == currectPayMethod) {
            payMethod = 1;
        } else if (R.id.pay_alipay_radio_btn == currectPayMethod) {
            payMethod = 2;
        }
        params.put("pay_method", "" + payMethod);
        float actualOrderPrice = orderPrice;
        int couponPosition = couponSpinner.getSelectedItemPosition();
        // Same rule as the spinner listener: with price 100 and a coupon worth 30, coupon_id is
        // sent and pay_amount becomes 70.0; a coupon worth more than the price is sent neither as
        // id nor as discount.
        if (couponPosition >= 1) { // If no coupon selected, position is 0
            CouponsWithOther coupon = coupons.get(couponPosition);
            if (actualOrderPrice >= coupon.getCouponType().getValue()) {
                params.put("coupon_id", "" + coupon.getId());
                actualOrderPrice -= coupon.getCouponType().getValue();
            }
        }
        params.put("pay_amount", "" + actualOrderPrice);
        // Cleared so that no earlier payment is held while the new one is being created.
        payment = null;
        paymentCreateTask.execute(params);

    }

    /**
     * alipay
     */
    private void alipay() {
        // Builds a signed Alipay order string from the server payment: amount and transaction code
        // come from the payment, and the first item's name is used as both name and description.
        Alipay alipay = new Alipay();
        // 订单
        String orderName = orderItemses.get(0).getName();
        orderItemses.get(0).getDescription();
        String orderDesc = orderName;
        // Built on the same payment that the create handler stored, so it must be called only
        // after that handler ran.
        String orderInfo = alipay.getOrderInfo(orderName, orderDesc,
                "" + payment.getPayAmount(), payment.getTransactionCode());

        // 对订单做签名
        String sign = alipay.sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                + alipay.getSignType();

        // PayTask.pay blocks until the Alipay client returns, so it runs on a new thread and hands
        // the result string to alipayPayHandler as what 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask aliPay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = aliPay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alipayPayHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void alipayCheck() {
        alipay();
    }

    /**
     * Registers the activity itself for both buttons, so every choice is handled in onClick.
     */
    protected void dialog(String title) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(title);
        builder.setTitle("提示");
        builder.setPositiveButton("确认", this);
        builder.setNegativeButton("取消", this);
        builder.create().show();
    }

    private void wxPay() {
        String orderName = orderItemses.get(0).getName();
        orderItemses.get(0).getDescription();
        String orderDesc = orderName;

        // Registers this screen on the application chain so that gotoMyOrdersHandler can close it
        // later with the rest of the chain.
        XApplication application = (XApplication) getApplication();
        application.addChainActivity(this);
        // Converts the amount to whole cents, the value passed to WxPay: 70.5 becomes 7050.
        int payAmount = (int) (payment.getPayAmount() * 100f);
        Log.e("wxPay: ", payAmount + "--" + orderDesc + payment.getTransactionCode());

        // The outcome of the WeChat payment is not reported to any handler in this screen.
        WxPay wxPay = new WxPay(this, "" + payAmount, orderDesc, payment.getTransactionCode());
        wxPay.start();
    }


    /**
     * Both buttons close the dialog and finish this screen; only the positive button first opens
     * OrdersActivity with orderstate 0.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Intent intent = new Intent(getApplicationContext(), OrdersActivity.class);
            intent.putExtra("orderstate", 0);
            startActivity(intent);
        }
        dialog.dismiss();
        finish();
    }
}
