// Stand-in for the Alipay SDK: nothing is paid; pay() answers "user cancelled" (6001) unless a test set a result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={用户取消};result={}";
    private static volatile String testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the raw result the next payments answer (null restores "cancelled"). */
    public static void setTestResult(String result) {
        testResult = result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        String r = testResult;
        return r != null ? r : CANCELLED;
    }
}
