/*
 * Stand-in for the old AMap search SDK's RegeocodeResult, which no registry serves in the version
 * this code uses. Only the type is needed: the app's OnGeocodeSearchListener implementations take
 * it in onRegeocodeSearched, which nothing here calls (the app makes no reverse geocode request).
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
