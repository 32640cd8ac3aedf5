// Stand-in for play-services-location's FusedLocationProviderClient (the fused location provider
// needs a device's Play services): reads the platform's LocationManager instead. A location is the
// newest fix of the enabled providers; updates come from listeners on the gps, network and fused
// providers. Without ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION granted, each call fails with
// a SecurityException.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] UPDATE_PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private final Context context;
    /** The provider listeners that feed each callback. */
    private final Map<LocationCallback, List<LocationListener>> listenersByCallback = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The newest fix that a provider still holds; null when there is none. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(newestFix());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** As getLastLocation: the newest fix is the current one. */
    public Task<Location> getCurrentLocation(int priority, CancellationToken cancellationToken) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            return Tasks.forCanceled();
        }
        return getLastLocation();
    }

    /** Each new fix of a provider reaches callback as a LocationResult, on looper (main if null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            checkPermission();
            removeListeners(callback);
            LocationManager manager = locationManager();
            List<LocationListener> listeners = new ArrayList<>();
            // Each provider delivers on its own, so one callback can hear up to three streams of
            // fixes. The real client sends one fused stream.
            for (String provider : manager.getAllProviders()) {
                if (!isUpdateProvider(provider)) {
                    continue;
                }
                LocationListener listener = location -> callback.onLocationResult(
                        new LocationResult(Collections.singletonList(location)));
                // Only the minimum interval reaches the providers. Priority and the desired
                // interval are ignored, unlike in the real client.
                manager.requestLocationUpdates(provider, request.minUpdateIntervalMillis, 0f, listener,
                        looper != null ? looper : Looper.getMainLooper());
                listeners.add(listener);
            }
            synchronized (listenersByCallback) {
                listenersByCallback.put(callback, listeners);
            }
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        removeListeners(callback);
        return Tasks.forResult(null);
    }

    private void removeListeners(LocationCallback callback) {
        List<LocationListener> listeners;
        synchronized (listenersByCallback) {
            listeners = listenersByCallback.remove(callback);
        }
        if (listeners != null) {
            for (LocationListener listener : listeners) {
                locationManager().removeUpdates(listener);
            }
        }
    }

    private Location newestFix() {
        checkPermission();
        LocationManager manager = locationManager();
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private static boolean isUpdateProvider(String provider) {
        for (String name : UPDATE_PROVIDERS) {
            if (name.equals(provider)) {
                return true;
            }
        }
        return false;
    }

    private void checkPermission() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
