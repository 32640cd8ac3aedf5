/*
 * Base location callback with empty defaults, so a subclass overrides only the events it needs.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbacks {
    
    public void onLocationResult(@NonNull LocationResult locationResult) {
    }
    
    public void onLocationAvailability(@NonNull LocationAvailability locationAvailability) {
    }
}
