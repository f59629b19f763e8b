/*
 * Stand-in for a class of the old AMap location SDK, which no registry serves in the version this
 * code uses; the short names are the ones GpsLocator (first commit) calls. Written from its calls:
 * a GPS state (field i, method b(boolean)) and its handler a.a_2, which takes message 100 with an
 * AMapLocation and hands it to LocationManagerProxy on the main looper.
 */
package com.amap.api.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class a {
    // 最近一次有三颗以上卫星参与定位的时间（SystemClock.elapsedRealtime）
    long i;
    // GPS 是否在出结果
    boolean gpsWorking;

    void b(boolean working) {
        gpsWorking = working;
    }

    static class a_2 extends Handler {
        private final LocationManagerProxy proxy;

        a_2(LocationManagerProxy proxy) {
            super(Looper.getMainLooper());
            this.proxy = proxy;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                proxy.onGpsLocation((AMapLocation) msg.obj);
            }
        }
    }
}
