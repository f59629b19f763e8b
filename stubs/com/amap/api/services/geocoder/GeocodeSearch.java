/*
 * Stand-in for the old AMap search SDK's GeocodeSearch, which no registry serves in the version
 * this code uses (later versions answer success with rCode 1000; this code expects 0). Written
 * from the app's calls: new GeocodeSearch(context), setOnGeocodeSearchListener and
 * getFromLocationNameAsyn(query). It hands the name on to android.location.Geocoder and answers on
 * the main thread through onGeocodeSearched(result, rCode), rCode 0 on success, 1 on failure.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    // 最多取几个结果
    private static final int MAX_RESULTS = 10;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        new Geocoder(context).getFromLocationName(query.city + query.locationName, MAX_RESULTS,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        List<GeocodeAddress> list = new ArrayList<GeocodeAddress>();
                        for (Address address : addresses) {
                            list.add(new GeocodeAddress(
                                    new LatLonPoint(address.getLatitude(), address.getLongitude())));
                        }
                        answer(new GeocodeResult(list), 0);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        answer(null, 1);
                    }
                });
    }

    private void answer(final GeocodeResult result, final int rCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, rCode);
                }
            }
        });
    }
}
