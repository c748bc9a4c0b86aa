/*
 * Loads the cart items on a background thread and posts the outcome to the caller's Handler.
 * doInBackground fetches the body as a raw String through an XRestTemplate sharing the
 * application's cookie store, maps it with Gson into LsCatMessage, and sends SUCCESS with the cart
 * items or ERROR with optional text. getData is a separate hand-written JSON parser that groups
 * courses into CartModle entries.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.brivero.app.XApplication;
import com.brivero.app.model.CartModle;
import com.brivero.app.model.Coures;
import com.brivero.app.newui.bean.LsCatMessage;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.http.converter.StringHttpMessageConverter;

public class GetCarListTask extends AsyncTask<HashMap<String, String>, Void, Void> {
    private static final String TAG = LogUtils.makeLogTag(GetCarListTask.class);

    private static final String CAR_LIST_URL = "http://school.example/app/cart/list_cart_items";
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;

    private Context context;
    private Handler handler;


    public GetCarListTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private void sendErrorMessage(String message) {
        Message msg = new Message();
        msg.what = ERROR;
        if (message != null) {
            Bundle data = new Bundle();
            data.putString("errMessage", message);
            msg.setData(data);
        }
        handler.sendMessage(msg);
    }

    private void sendSuccessMessage(List<LsCatMessage.CartItemsEntity> listcart) {
        Message msg = new Message();
        msg.what = SUCCESS;
        msg.obj=listcart;
        handler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        XApplication application = (XApplication) context.getApplicationContext();
        XRestTemplate restTemplate = new XRestTemplate(
                application.getCookieStore(), context);

        // The String converter lets getForObject return the body unparsed, leaving the mapping to
        // Gson.
        restTemplate.getMessageConverters().add(
                new StringHttpMessageConverter());
        // The try covers fetch, parse and dispatch, so any exception, including a malformed body,
        // ends as one ERROR message without text.
        try {
        String res = restTemplate.getForObject(CAR_LIST_URL, String.class);
        Log.i("GetCarListTask", "string>>> " + res);
        LsCatMessage msg = new Gson().fromJson(res, LsCatMessage.class);
        Log.i("GetCarListTask", "result>>> " + msg);
        if (msg != null) {
            // Code 0 passes the cart items and 1 passes the server's error text; other codes send
            // no message at all.
            if (msg.getResult().equals("0")) {
                sendSuccessMessage(msg.getCartItems());
            } else if (msg.getResult().equals("1")) {
                sendErrorMessage(msg.getErrorMessage());
            }
        }else{
            sendErrorMessage(null);
        }
        } catch (Exception e) {
            Log.e(TAG, "load cart list failed", e);
            sendErrorMessage(null);
        }

        return null;
    }

    /**
     * Parses the cartItems array by hand into one Coures and one CartModle per item, then fills
     * each CartModle's couresList with the courses sharing its schoolId, or else its sendlocid.
     * Returns null on a JSONException; fields read with getX throw when missing, while optX fields
     * fall back to defaults such as 0 or an empty string.
     */
    private List getData(String res) {
        List list = null;
        try {
            JSONObject obj = new JSONObject(res);
            JSONArray arr = obj.getJSONArray("cartItems");

            // Entries in the HashSet collapse only when CartModle's own equals and hashCode treat
            // them as equal, and the resulting order need not match the input order.
            Set<CartModle> carset = new HashSet<CartModle>();
            List<Coures> cours = new ArrayList<Coures>();
            for (int i = 0; i < arr.length(); i++) {
                CartModle cm = new CartModle();
                Coures coures = new Coures();
                JSONObject jobj = arr.getJSONObject(i);
                // Course fields come from the nested courseWithOtherInfo object, while studentId,
                // studentName and the item id come from the outer cart item.
                JSONObject json = jobj.getJSONObject("courseWithOtherInfo");

                coures.courId = json.getLong("id");
                coures.type = json.getInt("type");
                coures.schoolId = json.optLong("schoolId");
                coures.teacher = json.getString("teacher");
                coures.courName = json.getString("name");
                coures.agencyName = json.optString("agencyName");
                coures.school = json.optString("schoolName");
                coures.userSendSchoolName = json.optString("userSendSchoolName");
                coures.userSendSchoolAddress = json.optString("userSendSchoolAddress");
                coures.actual_price = json.getDouble("actualPrice");
                coures.price = json.getDouble("coursePrice");
                coures.courImag = json.getString("thumbnail");
                coures.studentId = jobj.optLong("studentId");
                coures.studentName = jobj.getString("studentName");
                coures.itemId = jobj.getLong("id");

                cm.schoolId = coures.schoolId;
                cm.itemId = jobj.getLong("id");

                cm.agencyNmae = coures.agencyName;
                cm.userSendSchoolName = coures.userSendSchoolName;
                cm.userSendAddress = coures.userSendSchoolAddress;
                cm.teacher = coures.teacher;
                cm.schoolName = coures.school;
                carset.add(cm);
                cours.add(coures);
            }
            // Every course is compared with every group, so with 3 items each of the 3 CartModle
            // entries scans all 3 courses, and one course can land in several groups.
            for (CartModle mc : carset) {
                mc.couresList = new ArrayList<Coures>();
                for (Coures c : cours) {

                    if (mc.schoolId != null && (mc.schoolId == c.schoolId)) {
                        mc.couresList.add(c);
                    } else if (mc.sendlocid != null
                            && (mc.sendlocid == c.sendlocid)) {
                        mc.couresList.add(c);
                    }
                }
            }
            // The set is copied into a raw ArrayList of CartModle, which is what the caller
            // receives.
            list = new ArrayList(carset);
        } catch (JSONException e) {
            LogUtils.LOGE("jsonexception", e.getMessage());
            e.printStackTrace();
        }
        return list;
    }
}
