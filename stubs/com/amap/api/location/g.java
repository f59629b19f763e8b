/*
 * Stand-in for a class of the old AMap location SDK, which no registry serves in the version this
 * code uses; the short name is the one GpsLocator (first commit) calls. Written from its call
 * new g(locator): the GPS status listener, which hands each event and the current status to
 * GpsLocator.notifyGpsStatus.
 */
package com.amap.api.location;

import android.location.GpsStatus;

class g implements GpsStatus.Listener {
    private final GpsLocator locator;

    g(GpsLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        GpsLocator.notifyGpsStatus(locator, event, locator.locationManager.getGpsStatus(null));
    }
}
