/*
 * Stand-in for a class of the old AMap location SDK, which no registry serves in the version this
 * code uses; the short name is the one GpsLocator (first commit) calls. Written from its call
 * new e(locator): the periodic GPS listener (every 5000 ms), which marks in the locator's state
 * that GPS is giving fixes.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

class e implements LocationListener {
    private final GpsLocator locator;

    e(GpsLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onLocationChanged(Location location) {
        locator.state.b(true);
    }
}
