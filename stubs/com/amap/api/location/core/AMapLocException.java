/*
 * Stand-in for the old AMap location SDK's AMapLocException, which no registry serves in the
 * version this code uses. Written from GpsLocator's call: new AMapLocException(message), put on a
 * failed AMapLocation.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    public AMapLocException(String message) {
        super(message);
    }
}
