package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.data.Address;

import java.util.Comparator;

/**
 * Orders addresses (or address history entries) by straight-line distance in metres from origin,
 * nearest first.
 */
public final class DistanceComparator3 implements Comparator {

    public final LatLng origin;

    public DistanceComparator3(LatLng latLng) {
        this.origin = latLng;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Address address = toAddress(o1);
        Address address2 = toAddress(o2);
        float[] results = new float[3];
        LatLng latLng = this.origin;
        // Only index 0 is read, which holds the distance. The array has room for the bearings as
        // well.
        Location.distanceBetween(latLng.latitude, latLng.longitude, address.getLocation().latitude, address.getLocation().longitude, results);
        Float distance = results[0];
        float[] otherResults = new float[3];
        Location.distanceBetween(latLng.latitude, latLng.longitude, address2.getLocation().latitude, address2.getLocation().longitude, otherResults);
        // Float.compareTo treats NaN as larger than any value, so the ordering stays total.
        return distance.compareTo(Float.valueOf(otherResults[0]));
    }

    /** History lists hold entries whose first part is the address; plain lists hold addresses. */
    private static Address toAddress(Object item) {
        return item instanceof AddressEntry ? (Address) ((AddressEntry) item).address : (Address) item;
    }
}
