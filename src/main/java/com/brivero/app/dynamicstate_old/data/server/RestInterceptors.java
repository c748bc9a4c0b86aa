/*
 * Rewrites every HTTP response into a simpler form before callers see it. The JSON body is read,
 * and the status code comes from the "result" field. The payload is chosen from "data",
 * "resultLst"/"advInfoList" or the last key that is not recognised. The body is then replaced with
 * that payload, and for URLs containing a fixed marker it is wrapped in a serialized Token.
 */
package com.brivero.app.dynamicstate_old.data.server;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jude.utils.JUtils;
import com.brivero.app.dynamicstate_old.domain.entity.Token;
import com.brivero.app.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RestInterceptors implements Interceptor {

    private static final String TAG = "HeaderInterceptors";

    @Override public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);

        MediaType contentType = originalResponse.body().contentType();

        // An OkHttp body can be read only once, which is why a new body is built at the end from
        // the extracted text.
        String originalContent = originalResponse.body().string();
        // 全局的统一获取返回内容处理
        JUtils.Log("RestInterceptors", request.url().toString() + ":\n" + originalContent);
        // These defaults hold when a key is absent: no "result" means code 400, and no unknown key
        // leaves main as the literal text "null".
        int code = 400;
        String errorMessage = "";
        String main = "null";
        String data = "";
        String resultLst = "";
        try
        {
            JSONObject jsonObject = new JSONObject(originalContent);
            for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); )
            {
                String key = (String) iterator.next();
                switch (key)
                {
                    case "data":
                        data = jsonObject.getString(key);
                        break;
                    case "result":
                        // Only 0 maps to 200, and any other integer maps to 400.
                        code = jsonObject.getInt(key) == 0 ? 200 : 400;
                        break;
                    case "resultLst":
                        resultLst = jsonObject.getString(key);
                        break;
                    case "errorMessage":
                        errorMessage = jsonObject.getString(key);
                        break;
                    case "errorCode":
                        // "errorCode" writes into the same variable as "errorMessage", so
                        // whichever key comes later in iteration wins.
                        errorMessage = jsonObject.getString(key);
                        break;
                    case "allSize":
                        break;
                    case "advInfoList":
                        resultLst = jsonObject.getString(key);
                        break;
                    // getString returns nested objects and arrays as their JSON text, so main may
                    // hold "{...}" or "[...]".
                    default:
                        main = jsonObject.getString(key);
                        break;
                }
            }
            // Example: {"result":0,"data":3,"items":[1]} gives code 200, data "3" and main "[1]",
            // which becomes {'data':3,'mainData':[1]}.
            if (main.startsWith("{") || main.startsWith("[")) {
                if (!StringUtils.isEmpty(data)) {
                    main =  "{" + "'data':" + data + ',' + "'mainData':" + main +"}";
                }
            }else {
                // Example: {"result":1,"resultLst":[2]} leaves data empty, so main becomes "[2]"
                // with code 400. When both data and resultLst are present and neither special case
                // matches, main stays as it was.
                if (TextUtils.isEmpty(data))
                {
                    main = resultLst;
                }
                else if (TextUtils.isEmpty(resultLst))
                {
                    main = data;
                }
                else if ((data.equals("null")) && (!resultLst.equals("[]")))
                {
                    main = resultLst;
                }
                else if ((!data.equals("null")) && (resultLst.equals("[]")))
                {
                    main = data;
                }
            }
        }
        catch (JSONException e)
        {
            // ServiceConfigurationError is an Error, not an IOException, so a body that is not
            // JSON does not reach callers as an ordinary network failure.
            throw new ServiceConfigurationError("服务器错误：" + e.getLocalizedMessage());
        }

        // 七牛token获取
        if (request.url().toString().contains("qiniu")) {
            main = new Gson().toJson(new Token(main));
        }
        // The rebuilt response keeps the original headers and request, but takes the derived code,
        // the error text as its message and the original content type.
        return originalResponse.newBuilder()
                .code(code)
                .message(errorMessage)
                .body(ResponseBody.create(contentType, main))
                .build();
    }
}
