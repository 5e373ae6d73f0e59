// Stand-in for the Baidu Location SDK's LocationClient: reports the device's position as set by the start
// command or a test through the static setLocation (a BDLocation given in the client's coordinate system),
// to each started client's listeners on the main thread: once on start and again on every setLocation.
// Creating a client without the privacy consent fails, as in the SDK.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static boolean agreed;
    private static BDLocation current;
    private static final List<LocationClient> started = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final LocationClientOption option;

    public LocationClient(Context context, LocationClientOption option) throws Exception {
        if (!agreed) {
            throw new Exception("the privacy policy was not agreed to (LocationClient.setAgreePrivacy)");
        }
        this.option = option;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreed = agree;
    }

    /** Test and start hook: the device's position from now on (null: no fix). */
    public static synchronized void setLocation(BDLocation location) {
        current = location;
        for (LocationClient client : started) {
            client.deliver();
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        synchronized (LocationClient.class) {
            if (!started.contains(this)) {
                started.add(this);
                deliver();
            }
        }
    }

    public void stop() {
        synchronized (LocationClient.class) {
            started.remove(this);
        }
    }

    private void deliver() {
        if (current == null) return;
        BDLocation fix = new BDLocation(current);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            main.post(() -> listener.onReceiveLocation(fix));
        }
    }
}
