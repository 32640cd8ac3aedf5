/*
 * Passes a zzaj delegate straight to the MarkerItem constructor.
 */
package unnamed;

import com.google.android.gms.internal.maps.zzaj;

public final class MapCallbackWrapper extends MarkerItem {
    
    public MapCallbackWrapper(zzaj delegate) {
        super(delegate);
    }
}
