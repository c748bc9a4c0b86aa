// Stand-in for the Baidu map SDK's geocoder: no address service, so a point's address is its coordinates.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng ll = option.location;
        if (ll == null) return false;
        final String address = String.format(Locale.US, "%.6f,%.6f", ll.latitude, ll.longitude);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(ll, address));
        });
        return true;
    }
}
