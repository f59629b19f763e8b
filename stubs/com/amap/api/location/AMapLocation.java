/*
 * Stand-in for the old AMap location SDK's AMapLocation, which no registry serves in the version
 * this code uses. Written from the app's and GpsLocator's calls: an android.location.Location with
 * the city and address of the fix (filled by LocationManagerProxy from android.location.Geocoder)
 * and, for a failed fix, an AMapLocException.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private String city = "";
    private String address = "";
    private AMapLocException exception;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public void setAMapException(AMapLocException exception) {
        this.exception = exception;
    }
}
