/*
 * Shared base for the Robolectric tests. A @Before starts the backend. waitFor polls a condition
 * while draining the main looper. feedFix pushes a network fix together with a matching geocoder
 * answer, and listHasRows checks a RecyclerView for rows. The geocoder shadow reaches every
 * subclass through @Config. Its static addresses list is the one piece of shared state: feedFix
 * and the tests write it, and every Geocoder lookup reads it.
 */
package com.valdeza.alatrip;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.valdeza.alatrip.backend.BackendServer;

import android.location.Geocoder;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once and lets the main looper run until a reply is handled. */
@Config(shadows = AppTestBase.ShadowAnyGeocoder.class)
public abstract class AppTestBase {
    /** 青岛 栈桥一带，离种子数据里的青岛酒店都不远。 */
    static final double LAT = 36.06, LNG = 120.33;

    /**
     * Runs before every test method of every subclass, not once per class.
     */
    @Before
    public void startBackend() {
        BackendServer.start();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall time. Each pass first runs every task due on the
        // main looper, then checks the condition.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The short sleep gives background threads, such as network replies, time to post
            // their results back to the main looper.
            Thread.sleep(10);
        }
        // On timeout the test fails here instead of continuing with an unmet condition.
        fail("condition not met in 10 s");
    }

    /** A network fix at LAT, LNG whose address the Geocoder answers as 青岛市. */
    static void feedFix(Activity activity) throws Exception {
        Address address = new Address(Locale.CHINA);
        // The search page takes the locality as the city extra and shows the full address line in
        // its city box, as HotelTest checks.
        address.setLocality("青岛市");
        address.setAddressLine(0, "山东省青岛市市南区太平路");
        address.setLatitude(LAT);
        address.setLongitude(LNG);
        // Set before the fix is delivered, so any Geocoder the app creates on receiving it answers
        // with this address. Being static, it replaces whatever an earlier call stored.
        ShadowAnyGeocoder.addresses = Collections.singletonList(address);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Delivers the fix to the listeners the activity registered on the LocationManager, so the
        // activity must already be set up.
        shadowOf(manager).simulateLocation(location);
    }

    static boolean listHasRows(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Returns false while the view is missing, has no adapter, or has an empty adapter, so it
        // can be polled before a reply arrives.
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    /** Robolectric's Geocoder answers per instance; this one gives every Geocoder the same addresses. */
    @Implements(Geocoder.class)
    public static class ShadowAnyGeocoder {
        /**
         * Empty until a test sets it, and shared by every Geocoder instance.
         */
        static List<Address> addresses = Collections.emptyList();

        /**
         * Answers every reverse lookup with the stored list whatever the coordinates and max are.
         * The listener is called at once on the calling thread.
         */
        @Implementation
        protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(addresses);
        }

        /**
         * Name lookups ignore the name in the same way, so a picked city resolves to whatever
         * place the test stored.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(addresses);
        }
    }
}
