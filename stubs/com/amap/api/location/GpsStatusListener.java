/*
 * Stand-in for a class of the old AMap location SDK, which no registry serves in the version this
 * code uses. Written from GpsLocator's (first commit) call
 * new GpsStatusListener(locator): the GPS status listener, which hands each event and the current status to
 * GpsLocator.notifyGpsStatus.
 */
package com.amap.api.location;

import android.location.GpsStatus;

class GpsStatusListener implements GpsStatus.Listener {
    private final GpsLocator locator;

    GpsStatusListener(GpsLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        GpsLocator.notifyGpsStatus(locator, event, locator.locationManager.getGpsStatus(null));
    }
}
