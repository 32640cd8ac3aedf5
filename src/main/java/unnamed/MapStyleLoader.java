package unnamed;

import android.content.Context;

import com.energyworldlmited.save.R;
import com.google.android.gms.maps.model.MapStyleOptions;

/**
 * The app's map style, read from the raw JSON style resource.
 */
public final class MapStyleLoader {
    private MapStyleLoader() {
    }

    public static MapStyleOptions load(Context context) {
        // A missing resource throws here. Style JSON the map can't apply makes setMapStyle return
        // false.
        return MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style);
    }
}
