package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.TaxiApp;

/**
 * Distances between points and the device's last known position. The default position is the one
 * the home screen last saved in the "PickTeam" preferences (default_latitude/default_longitude);
 * before any is saved it is central Taipei.
 */
public final class LocationUtils {
    /**
     * Used only when appContext is null or the saved default is missing or not a number.
     */
    public static final double FALLBACK_LATITUDE = 25.047924;
    public static final double FALLBACK_LONGITUDE = 121.517081;

    private LocationUtils() {
    }

    /** Metres along the earth's surface between a and b. */
    public static double distance(LatLng a, LatLng b) {
        // distanceBetween writes metres into result[0]; a longer array would also receive
        // bearings.
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }

    public static double distanceBetween(LatLng a, LatLng b) {
        return distance(a, b);
    }

    public static double distanceMeters(LatLng a, LatLng b) {
        return distance(a, b);
    }

    /**
     * b must not be null; toLatLng reads it directly.
     */
    public static double getDistance(LatLng a, Location b) {
        return distance(a, toLatLng(b));
    }

    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng getDefaultLatLng() {
        Context context = TaxiApp.appContext;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("PickTeam", Context.MODE_PRIVATE);
            try {
                // A missing key or non-numeric text throws NumberFormatException and falls back to
                // the fixed point; both values must parse.
                double latitude = Double.parseDouble(prefs.getString("default_latitude", ""));
                double longitude = Double.parseDouble(prefs.getString("default_longitude", ""));
                return new LatLng(latitude, longitude);
            } catch (NumberFormatException ignored) {
            }
        }
        return new LatLng(FALLBACK_LATITUDE, FALLBACK_LONGITUDE);
    }

    public static LatLng getDefaultLocation() {
        return getDefaultLatLng();
    }

    public static LatLng defaultLocation() {
        return getDefaultLatLng();
    }

    /**
     * The newest fix any location provider still holds, or null when there is none or location
     * permission is missing.
     */
    public static Location getLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists enabled providers only. The fix with the latest getTime() wins,
        // so a network fix 5 s newer than the GPS fix is returned.
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // Missing permission on any provider ends the search with null, even if an earlier
                // provider gave a fix.
                return null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public static Location getLastKnownLocation(Context context) {
        return getLastLocation(context);
    }

    /** The last known fix as a LatLng, or null when there is none. */
    public static LatLng getLastLatLng(Context context) {
        Location location = getLastLocation(context);
        return location == null ? null : toLatLng(location);
    }

    public static LatLng getLastKnownLatLng(Context context) {
        return getLastLatLng(context);
    }

    public static LatLng getCurrentLocation(Context context) {
        return getLastLatLng(context);
    }

    public static LatLng currentLocation(Context context) {
        return getLastLatLng(context);
    }

    /** The last known fix read through the app's context, or null when there is none. */
    public static LatLng getCurrentLatLng() {
        // Needs TaxiApp.appContext to be set; unlike getDefaultLatLng, there is no null check.
        return getLastLatLng(TaxiApp.appContext);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location being on still gives false.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
