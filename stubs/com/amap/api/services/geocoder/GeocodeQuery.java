/*
 * Stand-in for the old AMap search SDK's GeocodeQuery, which no registry serves in the version this
 * code uses. Written from the app's call new GeocodeQuery(name, city): a place name to geocode,
 * with the city it lies in ("" for any).
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
