/*
 * Stand-in for a class of the old AMap location SDK, which no registry serves in the version this
 * code uses. Written from GpsLocator's (first commit) calls: a GPS state (the time of the last fix
 * with three or more satellites, and whether GPS is giving fixes) and its handler FixHandler, which
 * takes message 100 with an AMapLocation and hands it to LocationManagerProxy on the main looper.
 */
package com.amap.api.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GpsState {
    // 最近一次有三颗以上卫星参与定位的时间（SystemClock.elapsedRealtime）
    long satelliteFixTime;
    // GPS 是否在出结果
    boolean gpsWorking;

    void setGpsWorking(boolean working) {
        gpsWorking = working;
    }

    static class FixHandler extends Handler {
        private final LocationManagerProxy proxy;

        FixHandler(LocationManagerProxy proxy) {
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
