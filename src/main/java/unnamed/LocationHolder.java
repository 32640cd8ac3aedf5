/*
 * Groups a context, a location manager and a mutable location state.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import androidx.annotation.NonNull;

public final class LocationHolder {
    public static LocationHolder instance;
    public final Context context;
    public final LocationManager locationManager;
    /**
     * Each holder makes its own fresh LocationState, which starts with enabled false and time 0.
     * The constructor does not assign the static instance field.
     */
    public final LocationHolder.LocationState state;

    public static final class LocationState {
        public boolean enabled;
        public long lastUpdateTimeMillis;
    }

    public LocationHolder(@NonNull Context context, @NonNull LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
        LocationState locationState = new LocationState();
        this.state = locationState;
    }

}
