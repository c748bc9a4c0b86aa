// Stand-in for the Baidu location SDK: one fix per start/request on the main looper, from -Dbaidu.location.lat/lng.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is stored but never read, so its mode and scan interval change nothing here,
     * while the Baidu SDK applies them.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        deliver();
    }

    public void requestLocation() {
        if (started) deliver();
    }

    public boolean isStarted() {
        return started;
    }

    /** A fix already under way still arrives. */
    public void stop() {
        started = false;
    }

    private void deliver() {
        if (pending) return;
        pending = true;
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.lat", "39.915")),
                Double.parseDouble(System.getProperty("baidu.location.lng", "116.404")));
        handler.post(() -> {
            pending = false;
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }
}
