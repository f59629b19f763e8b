/*
 * Stand-in for a class of the old AMap location SDK, which no registry serves in the version this
 * code uses. Written from GpsLocator's (first commit) call
 * new GpsFixListener(locator): the GPS listener of the caller's request, which sends each fix as message 100
 * (an AMapLocation) to the locator's handler.
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Message;

class GpsFixListener implements LocationListener {
    private final GpsLocator locator;

    GpsFixListener(GpsLocator locator) {
        this.locator = locator;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (locator.handler != null) {
            Message message = new Message();
            message.what = 100;
            message.obj = new AMapLocation(location);
            locator.handler.sendMessage(message);
        }
    }
}
