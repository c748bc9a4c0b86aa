package com.brivero.app.pay.alipay;

/**
 * Builds the order string for the Alipay SDK's PayTask. The merchant's partner id, seller account
 * and RSA private key are not in the project, so they stay empty and the order goes unsigned.
 */
public class Alipay {

    /**
     * Both stay empty, so the partner and seller_id fields go out as "".
     */
    private static final String PARTNER = "";
    private static final String SELLER = "";

    /**
     * Fields are key="value" joined by '&', with values inserted as given; a price of "0.01"
     * becomes total_fee="0.01".
     */
    public String getOrderInfo(String subject, String body, String price, String tradeNo) {
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + tradeNo + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }

    /** Without the private key there is no signature: "". */
    public String sign(String content) {
        return "";
    }

    /**
     * Returned as a whole key="value" pair, in the same form as the order fields, not a bare type
     * name.
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
