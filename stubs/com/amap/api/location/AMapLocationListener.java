/*
 * Stand-in for the old AMap location SDK's AMapLocationListener, which no registry serves in the
 * version this code uses. Written from the app's listeners: an android.location.LocationListener
 * that also gets onLocationChanged(AMapLocation).
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
