/*
 * Fills a missing country or district on Address objects by reverse-geocoding their coordinates
 * with AddressLookupTask, and copies fields from the result only when it lies within 500 m.
 * completeAddresses does this synchronously for a list, blocking up to five seconds per lookup and
 * reusing results from the shared cache. resolveAddress does it for one address asynchronously and
 * reports through a callback. Both store results in cache under a key made of the coordinates
 * rounded to five decimals.
 */
package com.obtetec.gettaxi.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class AddressStore {
    /**
     * Shared by both paths and by any thread; resolveAddress only writes to it, and only
     * completeAddresses reads it.
     */
    public static final ConcurrentHashMap<String, Address> cache = new ConcurrentHashMap<>();

    public static float distance(Address a, Address b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLocation().latitude, a.getLocation().longitude,
                b.getLocation().latitude, b.getLocation().longitude,
                result);
        // Location.distanceBetween writes the distance in meters into result[0].
        return result[0];
    }

    public static void fillMissingFields(Address target, Address source) {
        // Only null or empty fields are replaced, and the source value is copied even when it is
        // also empty.
        if (target.getCountry() == null || target.getCountry().isEmpty())
            target.setCountry(source.getCountry());
        if (target.getDistrict() == null || target.getDistrict().isEmpty())
            target.setDistrict(source.getDistrict());
    }

    public static void completeAddresses(TaxiApp app, List<Address> addresses) {
        if (addresses == null) return;
        // Iterate over a snapshot of the list.
        for (Address a : new ArrayList<>(addresses)) {
            // Addresses with no coordinates, or with both fields already set, are skipped without
            // a lookup.
            if (a == null || a.getLocation() == null) continue;
            if (a.getCountry() != null && !a.getCountry().isEmpty()
                    && a.getDistrict() != null && !a.getDistrict().isEmpty()) continue;
            try {
                Address result = cache.get(cacheKey(a));
                if (result == null) {
                    // Blocks the calling thread for up to 5000 ms; a timeout or task error lands
                    // in the catch and leaves the address unchanged.
                    AddressLookupTask.SearchResult sr = (AddressLookupTask.SearchResult) new AddressLookupTask(app, null, app.networkState.mapApi)
                            .executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{a.getLocation()})
                            .get(5000L, TimeUnit.MILLISECONDS);
                    result = sr != null ? sr.address : null;
                    if (result == null || result.getLocation() == null) continue;
                    cache.put(cacheKey(a), result);
                }
                // Results farther than 500 m are cached but not copied, so a distant match never
                // alters the address.
                if (distance(a, result) <= 500)
                    fillMissingFields(a, result);
            } catch (Exception ignored) {
            }
        }
    }

    public static String cacheKey(Address address) {
        // E.g. 25.033964,121.564468 gives "25.03396,121.56447", so points that round alike share
        // one entry.
        return String.format(Locale.US, "%.5f,%.5f",
                address.getLocation().latitude, address.getLocation().longitude);
    }

    /**
     * Fills in a missing country or district of {@code address} by reverse-geocoding its
     * location, then passes the address to {@code callback}.
     */
    public static void resolveAddress(TaxiApp app, Address address, AddressCallback callback) {
        if (address.getLocation() == null) {
            callback.onResult(address);
            return;
        }
        if (address.getCountry() != null && !address.getCountry().isEmpty()
                && address.getDistrict() != null && !address.getDistrict().isEmpty()) {
            callback.onResult(address);
            return;
        }

        // The callback runs on completion whether or not a result was found, so the caller gets
        // its address back, filled or not, even when the lookup fails.
        new AddressLookupTask(app, result -> {
            Address found = result != null ? result.address : null;
            if (found != null && found.getLocation() != null) {
                cache.put(cacheKey(address), found);
                if (distance(address, found) <= 500)
                    fillMissingFields(address, found);
            }
            callback.onResult(address);
        }, app.networkState.mapApi)
                .executeOnExecutor(Executors.newSingleThreadExecutor(), new LatLng[]{address.getLocation()});
    }

    public interface AddressCallback {
        void onResult(Address address);
    }
}
