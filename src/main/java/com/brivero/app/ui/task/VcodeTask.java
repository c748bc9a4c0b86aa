/*
 * Asks the server in the background to send a verification code to a phone number, and reports the
 * outcome to the caller's Handler as SUCCESS or ERROR. If the parameter map holds a non-empty
 * "login" value, the task first loads the login page to get a session cookie store and saves it on
 * the application object. The code request then uses whatever cookie store the application holds.
 */
package com.brivero.app.ui.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.brivero.app.XApplication;
import com.brivero.app.util.LogUtils;
import com.brivero.app.util.StringUtils;
import com.brivero.app.util.rest.XRestTemplate;

import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * @Description:用于向服务器发送验证码请求。
 */
public class VcodeTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    /**
     * These are the Message.what values the Handler receives; every path that ends the task posts
     * one of them.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    private static final String VCODE_URL = "https://school.example/site/app/user/send_vcode";
    private static final String TAG = LogUtils.makeLogTag(VcodeTask.class);
    private Context context;
    private Handler vcodeHandler;

    public VcodeTask(Context context, Handler vcodeHandler) {
        this.context = context;
        this.vcodeHandler = vcodeHandler;
    }

    private void sendErrorMessage() {
        Message msg = new Message();
        msg.what = ERROR;
        vcodeHandler.sendMessage(msg);
    }

    private void sendSuccessMessage() {
        Message msg = new Message();
        msg.what = SUCCESS;
        vcodeHandler.sendMessage(msg);
    }

    @Override
    protected Void doInBackground(HashMap<String, String>... params) {
        // Only the first map is read, so at least one must be passed. A missing or empty "login"
        // value skips the cookie step.
        if(!StringUtils.isEmpty(params[0].get("login"))) {
            // 先访问登录页以取得会话 cookie
            HttpClient client = HttpClients.createDefault();
            CookieStore cookieStore = new BasicCookieStore();
            HttpContext httpContext = new BasicHttpContext();
            // With the store attached to the context, the client puts any cookies set by the
            // login-page response into cookieStore.
            httpContext.setAttribute("http.cookie-store", cookieStore);
            HttpGet httpGet = new HttpGet("http://school.example/site/login");
            try {
                HttpResponse response = client.execute(httpGet, httpContext);
                int status = response.getStatusLine().getStatusCode();
                // The store is saved only on a 200 status. Any other status, or an exception,
                // posts ERROR and returns before the code request is sent.
                if (HttpStatus.OK.value() == status) {
                    XApplication myApp = (XApplication) context.getApplicationContext();
                    myApp.setCookieStore(cookieStore);
                } else {
                    sendErrorMessage();
                    return null;
                }
            } catch (Exception e) {
                sendErrorMessage();
                return null;
            }
        }
        String phone = params[0].get("phone");
        String type = params[0].get("type");
        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
        map.add("phone", phone);
        map.add("type", type);
        // Without the login step, this is whatever cookie store an earlier run left on the
        // application.
        XApplication myApp = (XApplication) context.getApplicationContext();
        RestTemplate restTemplate = new XRestTemplate(myApp.getCookieStore(),context);
        restTemplate.getMessageConverters().add(
                new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(
                new MappingJackson2HttpMessageConverter());
        // The placeholders are filled in order from the trailing arguments, so phone "123" and
        // type "1" give "?phone=123&type=1".
        String url = VCODE_URL + "?phone={phone}&type={type}";
        try {
            com.elvovo.edu.ucenter.common.messages.Message msg = restTemplate.getForObject(url, com.elvovo.edu.ucenter.common.messages.Message.class, phone, type);
            // Only a result of "0" counts as success. A null body or any other result posts ERROR,
            // and a null result throws, which the catch below turns into ERROR.
            if (null != msg && msg.getResult().equals("0")) {
                sendSuccessMessage();
            } else {
                sendErrorMessage();
            }
        } catch (Exception e) {
            LogUtils.LOGE(TAG, e.getMessage());
            sendErrorMessage();
        }
        // The outcome reaches the caller only through the Handler messages.
        return null;
    }

}
