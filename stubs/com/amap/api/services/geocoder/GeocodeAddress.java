/*
 * Stand-in for the old AMap search SDK's GeocodeAddress, which no registry serves in the version
 * this code uses. Written from the app's call getLatLonPoint(): one place found for a name.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final LatLonPoint latLonPoint;

    GeocodeAddress(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
