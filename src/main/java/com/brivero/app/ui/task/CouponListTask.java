/*
 * Fetches a coupon list from a REST endpoint on a background thread and reports the outcome to a
 * Handler as a Message whose what is SUCCESS or ERROR. doInBackground builds a template with the
 * application's cookie store, picks the endpoint, then dispatches to sendSuccessMessage or
 * sendErrorMessage; the task itself returns nothing.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elvovo.edu.ucenter.common.messages.coupon.CouponsListMessage;
import com.elvovo.edu.ucenter.models.coupons.CouponsWithOther;
import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;
import java.util.List;

import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * 
 * 获取优惠券列表
 * 
 */
public class CouponListTask extends AsyncTask<HashMap<String, String>, Void, Void> {
	private static final String TAG = LogUtils.makeLogTag(CouponListTask.class);

	/**
	 * Stored in Message.what so the handler can tell which outcome arrived.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	private Context context;
	private Handler handler;
	private static final String COUPON_LIST_URL = "https://edu.school.example/edu/app/me/list_coupon";

	public CouponListTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * The "errMessage" key is set only when errMsg is non-null, so the handler must allow for it
	 * being absent.
	 */
	private void sendErrorMessage(String errMsg) {
		Message message = new Message();
		message.what = ERROR;
		if (errMsg != null) {
			Bundle data = new Bundle();
			data.putString("errMessage", errMsg);
			message.setData(data);
		}
		handler.sendMessage(message);
	}

	private void sendSuccessMessage(List<CouponsWithOther> courseList) {
		Message message = new Message();
		message.what = SUCCESS;

		// The list is copied into an array so it can be stored as one Serializable under
		// "coupons"; an empty list gives a zero-length array.
		CouponsWithOther[] coupons = new CouponsWithOther[courseList.size()];

		for (int i = 0; i < courseList.size(); i++) {
			coupons[i] = courseList.get(i);
		}

		Bundle data = new Bundle();
		data.putSerializable("coupons", coupons);
		message.setData(data);
		handler.sendMessage(message);
	}

	@Override
	protected Void doInBackground(HashMap<String, String>... params) {
		XApplication application = (XApplication) context.getApplicationContext();
		XRestTemplate xRestTemplate = new XRestTemplate(application.getCookieStore(),context);
		xRestTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());
		String url = COUPON_LIST_URL;
		// Only the presence of an "unused" key in the first map matters; any non-null value
		// switches the endpoint.
		if (params.length > 0)
			if (params[0].get("unused") != null)
				url = "https://edu.school.example/edu/app/me/list_unused_coupon";
		try {
			CouponsListMessage message = xRestTemplate.getForObject(url,CouponsListMessage.class);
			if (message != null) {
				// A result other than "0" or "1" sends no message at all.
				if (message.getResult().equals("0")) {
					sendSuccessMessage(message.getCouponsList());
				} else if (message.getResult().equals("1")) {
					sendErrorMessage(message.getErrorMessage());
				}
			}else{
				sendErrorMessage(null);
			}
		} catch (Exception e) {
			LogUtils.LOGE(TAG, e.getMessage());
			// Any failure, including a request or conversion error, reaches the handler as ERROR
			// carrying the exception text.
			sendErrorMessage(e.getMessage());
		}
		return null;
	}

}
