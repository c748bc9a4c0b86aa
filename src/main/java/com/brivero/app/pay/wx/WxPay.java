package com.brivero.app.pay.wx;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Hands a payment to the WeChat app. The amount (in fen) and description would go into WeChat's
 * prepay order, which needs the merchant key and account the project doesn't have; the request
 * goes out unsigned, identified by the payment's transaction code.
 */
public class WxPay {

    /**
     * Used for creating the API, registering the app and as the request's appId.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    private final IWXAPI api;
    private final String transactionCode;

    /**
     * amount and desc are not kept; only the transaction code reaches the request.
     */
    public WxPay(Activity activity, String amount, String desc, String transactionCode) {
        this.api = WXAPIFactory.createWXAPI(activity, APP_ID);
        this.transactionCode = transactionCode;
    }

    /**
     * Only asks whether WeChat is installed, through its own API instance, so no WxPay is needed.
     */
    public static boolean isWXAppInstalledAndSupported(Context context) {
        return WXAPIFactory.createWXAPI(context, APP_ID).isWXAppInstalled();
    }

    public void start() {
        // The app is registered with WeChat before the request is sent.
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.transaction = transactionCode;
        // Whole seconds, truncated: 12345 ms gives "12".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        api.sendReq(req);
    }
}
