/*
 * Registers GPS location and satellite-status listeners on a LocationManager and records fix
 * quality in a shared GpsState. startLocation subscribes two location listeners and one status
 * listener, with location callbacks delivered on the context's main looper, and stopLocation
 * removes all three. Status events come in through notifyGpsStatus to onGpsStatusChanged, which
 * stamps the fix time or marks GPS as not working in the state. A denied permission is reported to
 * the handler as an error location instead of a fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.amap.api.location.core.AMapLocException;

import java.util.Iterator;

public class GpsLocator {

	Context context = null;
	public LocationManager locationManager = null;
	LocationListener locationListener = new GpsFixListener(this);
	LocationListener periodicListener = new PeriodicGpsListener(this);

	private final GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);
	GpsState.FixHandler handler = null;
	GpsState state = null;

	/**
	 * Static package-level entry point that lets the status listener object forward its events
	 * into the private handler below.
	 */
	static void notifyGpsStatus(GpsLocator locator, int event, GpsStatus status) {
		locator.onGpsStatusChanged(event, status);
	}

	GpsLocator(Context context, LocationManager locationManager, GpsState.FixHandler handler, GpsState state) {
		this.context = context;
		this.locationManager = locationManager;
		this.state = state;
		this.handler = handler;
	}

	void init() {
	}

	void startLocation(long minTime, float minDistance) {
		try {
			Looper mainLooper = this.context.getMainLooper();
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}

			this.locationManager.addGpsStatusListener(this.gpsStatusListener);
			this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this.locationListener, mainLooper);
			// This second subscription fires every 5000 ms with no minimum distance, independent
			// of the caller's minTime and minDistance.
			this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000L, 0.0F, this.periodicListener, mainLooper);
		} catch (SecurityException e) {
			Message message = new Message();
			AMapLocation loc = new AMapLocation("");
			AMapLocException aMapLocException = new AMapLocException("获取基站/WiFi信息为空或失败");
			loc.setAMapException(aMapLocException);
			loc.setProvider(LocationManager.GPS_PROVIDER);
			message.obj = loc;
			message.what = 100;
			if (this.handler != null)
				this.handler.sendMessage(message);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	void stopLocation() {
		if (this.locationListener != null) {
			this.locationManager.removeUpdates(this.locationListener);
		}

		if (this.gpsStatusListener != null) {
			this.locationManager.removeGpsStatusListener(this.gpsStatusListener);
		}

		if (this.periodicListener != null) {
			this.locationManager.removeUpdates(this.periodicListener);
		}

	}

	private void onGpsStatusChanged(int event, GpsStatus status) {
		// Three or more satellites used in the fix record the fix time.
		if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
			int maxSatellites = status.getMaxSatellites();
			Iterator iterator = status.getSatellites().iterator();
			int usedInFix = 0;

			// For example, if 5 satellites are listed and 3 are used in the fix, usedInFix ends at
			// 3 and the time is recorded; with 2 used, nothing is stored.
			while (iterator.hasNext() && usedInFix <= maxSatellites) {
				if (((GpsSatellite) iterator.next()).usedInFix()) {
					++usedInFix;
				}
			}

			if (usedInFix >= 3) {
				// elapsedRealtime counts from boot and includes sleep, so later comparisons
				// against this stamp are unaffected by wall-clock changes.
				this.state.satelliteFixTime = SystemClock.elapsedRealtime();
			}
		} else {
			if (event != GpsStatus.GPS_EVENT_STARTED) {
				if (event == GpsStatus.GPS_EVENT_STOPPED) {
					this.state.setGpsWorking(false);
				}
			}
		}

	}
}
