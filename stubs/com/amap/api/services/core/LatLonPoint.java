/*
 * Stand-in for the old AMap search SDK's LatLonPoint, which no registry serves in the version this
 * code uses. Written from the app's use: a geocoded point whose toString() is
 * "latitude,longitude" (HotellistActivity splits it on the comma).
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
