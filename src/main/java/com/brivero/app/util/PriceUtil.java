package com.brivero.app.util;

public class PriceUtil {

    /**
     * format the price
     *
     * @param price result price
     * @return formatted string
     */
    public static String format(float price) {
        // Always two decimals, so 9.5 becomes 9.50. The separator follows the default locale.
        return String.format("%.2f", price);
    }
}
