package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.bean.Welfare;

import java.util.Comparator;

/**
 * Orders welfares by distance from the fragment's address, nearest first; a welfare without a
 * location goes last.
 */
public final class WelfareComparator implements Comparator<Welfare> {
    public final WelfareSelectFragment fragment;

    public WelfareComparator(WelfareSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Welfare a, Welfare b) {
        // Distances are recomputed on every comparison, so the fragment's address must not change
        // during a sort.
        return Float.compare(distance(a), distance(b));
    }

    private float distance(Welfare welfare) {
        LatLng from = fragment.address1 != null ? fragment.address1.getLocation() : null;
        LatLng to = welfare.getLocation();
        if (from == null || to == null) {
            // Float.MAX_VALUE puts these after every measured welfare, and they compare equal to
            // each other. With no fragment address, every welfare compares equal.
            return Float.MAX_VALUE;
        }
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        // Location.distanceBetween writes the distance in metres into result[0].
        return result[0];
    }
}
