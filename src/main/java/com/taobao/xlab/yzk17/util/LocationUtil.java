/*
 * Wraps the system LocationManager in one shared instance that serves one listener at a time.
 * initLocation drops any earlier listener and picks GPS when it is enabled, the network provider
 * otherwise. It reports the cached fix through updateLastLocation if there is one, then registers
 * a listener that forwards new fixes and status changes to the helper until
 * removeLocationUpdatesListener is called.
 */
package com.taobao.xlab.yzk17.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Location fixes for the app: the last known fix at once, then live fixes until
 * removeLocationUpdatesListener. Callers ask for the location permission first.
 */
public class LocationUtil {

    /**
     * Minimum time between updates: one minute.
     */
    private static final long MIN_TIME_MS = 60 * 1000;

    /**
     * Minimum movement between updates, in metres.
     */
    private static final float MIN_DISTANCE_M = 100;

    private static LocationUtil instance;

    private LocationManager locationManager;

    private LocationListener locationListener;

    public interface LocationHelper {
        void updateLocation(Location location);

        void updateStatus(String provider, int status, Bundle extras);

        void updateLastLocation(Location location);
    }

    private LocationUtil(Context context) {
        // Uses the application context, so the shared instance holds on to no activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; context arguments on
     * later calls are ignored.
     */
    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public void initLocation(final LocationHelper helper) {
        // Replaces any earlier registration, so only the newest helper receives fixes.
        removeLocationUpdatesListener();
        String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // Null when the provider has no cached fix; then only live updates arrive.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            helper.updateLastLocation(last);
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                helper.updateLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                helper.updateStatus(provider, status, extras);
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Callbacks run on the looper of the calling thread, so this is called from a thread that
        // has one, such as the main thread.
        locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, locationListener);
    }

    public void removeLocationUpdatesListener() {
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            // Cleared so that a second call does nothing.
            locationListener = null;
        }
    }
}
