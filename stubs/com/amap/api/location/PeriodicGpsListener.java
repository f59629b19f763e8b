/*
 * Stand-in for a class of the old AMap location SDK, which no registry serves in the version this
 * code uses. Written from GpsLocator's (first commit) call
 * new PeriodicGpsListener(locator): the periodic GPS listener (every 5000 ms), which marks in the locator's state
 * that GPS is giving fixes.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

class PeriodicGpsListener implements LocationListener {
    private final GpsLocator locator;

    PeriodicGpsListener(GpsLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onLocationChanged(Location location) {
        locator.state.setGpsWorking(true);
    }
}
