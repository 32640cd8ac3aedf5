package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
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
    public final int compare(Object obj, Object obj2) {
        Address address = toAddress(obj);
        Address address2 = toAddress(obj2);
        int i = GmapMainActivity.DEFAULT_INDEX;
        float[] fArr = new float[3];
        LatLng latLng = this.origin;
        // Only index 0 is read, which holds the distance. The array has room for the bearings as
        // well.
        Location.distanceBetween(latLng.latitude, latLng.longitude, address.getLocation().latitude, address.getLocation().longitude, fArr);
        Float fValueOf = fArr[0];
        float[] fArr2 = new float[3];
        Location.distanceBetween(latLng.latitude, latLng.longitude, address2.getLocation().latitude, address2.getLocation().longitude, fArr2);
        // Float.compareTo treats NaN as larger than any value, so the ordering stays total.
        return fValueOf.compareTo(Float.valueOf(fArr2[0]));
    }

    /** History lists hold entries whose first part is the address; plain lists hold addresses. */
    private static Address toAddress(Object item) {
        return item instanceof AddressEntry ? (Address) ((AddressEntry) item).address : (Address) item;
    }
}
