// Stand-in for the WeChat SDK: WeChat is not installed, nothing is sent, unless a test calls setTestInstalled.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    private static volatile boolean testInstalled;

    /** For tests only: makes the WeChat app count as installed, so requests are sent (and accepted). */
    public static void setTestInstalled(boolean installed) {
        testInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return testInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return testInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return testInstalled && registeredAppId != null;
            }
        };
    }
}
