/*
 * Stand-in for the old AMap location SDK's LocationManagerProxy, which no registry serves in the
 * version this code uses. Written from the app's calls: getInstance, setGpsEnable,
 * requestLocationData(provider, minTime, minDistance, listener), removeUpdates and destroy. It
 * hands on to Android's LocationManager: provider "lbs" is its network provider; "gps", or any
 * request after setGpsEnable(true), also runs GPS through GpsLocator. The city and address of each
 * fix come from android.location.Geocoder, and the listener gets the AMapLocation on the main
 * looper.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, LocationListener> networkListeners =
            new HashMap<AMapLocationListener, LocationListener>();
    private final List<AMapLocationListener> gpsListeners = new ArrayList<AMapLocationListener>();
    private boolean gpsEnable;
    private GpsLocator gpsLocator;

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** 每次调用给出一个新的代理，一个调用方 destroy 不影响别的调用方。 */
    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance,
                                    final AMapLocationListener listener) {
        if ("lbs".equals(provider)) {
            // Only fixes from Android's network provider reach the listener. The AMap SDK also
            // calls the listener with a failed AMapLocation that carries its error when network
            // locating fails, but no such call comes from this path.
            LocationListener networkListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    locate(new AMapLocation(location), Collections.singletonList(listener));
                }
            };
            networkListeners.put(listener, networkListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime,
                    minDistance, networkListener, Looper.getMainLooper());
        }
        if (gpsEnable || LocationManager.GPS_PROVIDER.equals(provider)) {
            gpsListeners.add(listener);
            if (gpsLocator == null) {
                gpsLocator = new GpsLocator(context, locationManager, new GpsState.FixHandler(this), new GpsState());
                gpsLocator.init();
                gpsLocator.startLocation(minTime, minDistance);
            }
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener networkListener = networkListeners.remove(listener);
        if (networkListener != null) {
            locationManager.removeUpdates(networkListener);
        }
        if (gpsListeners.remove(listener) && gpsListeners.isEmpty()) {
            stopGps();
        }
    }

    public void destroy() {
        for (LocationListener networkListener : networkListeners.values()) {
            locationManager.removeUpdates(networkListener);
        }
        networkListeners.clear();
        gpsListeners.clear();
        stopGps();
    }

    // GpsState.FixHandler 收到 GpsLocator 的结果；失败的结果不查地址，直接交出
    void onGpsLocation(AMapLocation location) {
        List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>(gpsListeners);
        if (location.getAMapException() != null) {
            deliver(location, listeners);
        } else {
            locate(location, listeners);
        }
    }

    private void stopGps() {
        if (gpsLocator != null) {
            gpsLocator.stopLocation();
            gpsLocator = null;
        }
    }

    // 用 Geocoder 查出定位点的城市和地址，再交给监听者
    private void locate(final AMapLocation location, final List<AMapLocationListener> listeners) {
        new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        if (addresses.size() > 0) {
                            Address address = addresses.get(0);
                            location.setCity(address.getLocality());
                            location.setAddress(address.getAddressLine(0));
                        }
                        deliver(location, listeners);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        deliver(location, listeners);
                    }
                });
    }

    // 在主线程交出结果，其间已 removeUpdates 的监听者不再收到
    private void deliver(final AMapLocation location, final List<AMapLocationListener> listeners) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapLocationListener listener : listeners) {
                    if (networkListeners.containsKey(listener) || gpsListeners.contains(listener)) {
                        listener.onLocationChanged(location);
                    }
                }
            }
        });
    }
}
