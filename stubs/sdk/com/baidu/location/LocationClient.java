// Stand-in for the Baidu location SDK (no device here). The device's fix comes from the system
// property "baidu.location" = "latitude,longitude,province,city,district,street"; without it every
// fix fails (no province). Fixes reach the listeners on the main thread: one per start() or
// requestLocation(), and again every scan span while started when the span is 1000 ms or more.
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

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = currentFix(option.needAddress);
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {}

    public void registerLocationListener(BDLocationListener listener) { listeners.add(listener); }
    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void start() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public int requestLocation() {
        if (!started) return 1;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }

    public BDLocation getLastKnownLocation() { return currentFix(true); }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    static BDLocation currentFix(boolean withAddress) {
        String setting = System.getProperty("baidu.location");
        if (setting == null || setting.isEmpty()) return new BDLocation(4.9E-324, 4.9E-324, null, null, null, null);
        String[] f = setting.split(",", -1);
        double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
        if (!withAddress || f.length < 6) return new BDLocation(lat, lng, null, null, null, null);
        return new BDLocation(lat, lng, f[2], f[3], f[4], f[5]);
    }
}
