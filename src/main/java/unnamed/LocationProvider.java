/*
 * Contract for location access that returns Play services Tasks. It covers one-shot current
 * location, by priority or by options, with a cancellation token; the last known location; and
 * starting or stopping updates delivered to LocationCallbacks. Updates are removed through the
 * same callbacks object that was passed to requestLocationUpdates.
 */
package unnamed;

import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public interface LocationProvider {
    @NonNull
    Task<Location> getCurrentLocation(int i, CancellationToken cancellationToken);

    @NonNull
    Task<Location> getCurrentLocation(@NonNull CurrentLocationOptions options, CancellationToken cancellationToken);

    @NonNull
    Task<Location> getLastLocation();

    @NonNull
    Task<Void> removeLocationUpdates(@NonNull LocationCallbacks locationCallbacks);

    @NonNull
    Task<Void> requestLocationUpdates(@NonNull LocationRequest locationRequest, @NonNull LocationCallbacks locationCallbacks, Looper looper);
}
