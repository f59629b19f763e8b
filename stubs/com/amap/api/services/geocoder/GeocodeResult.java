/*
 * Stand-in for the old AMap search SDK's GeocodeResult, which no registry serves in the version
 * this code uses. Written from the app's call getGeocodeAddressList(): the places found for a name.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> geocodeAddressList;

    GeocodeResult(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }
}
