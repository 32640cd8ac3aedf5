/*
 * Orders addresses by their distance from the activity's airportCenter, nearest first, so sorting
 * a list puts the closest address at index 0.
 */
package unnamed;

import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    public final BookingAirportMapEditActivity activity;

    public DistanceComparator(BookingAirportMapEditActivity bookingAirportMapEditActivity) {
        this.activity = bookingAirportMapEditActivity;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        Address address = (Address) o1;
        Address address2 = (Address) o2;
        BookingAirportMapEditActivity activity = this.activity;
        if (LocationUtils.distanceBetween(activity.airportCenter, address.getLocation()) < LocationUtils.distanceBetween(activity.airportCenter, address2.getLocation())) {
            return -1;
        }
        return LocationUtils.distanceBetween(activity.airportCenter, address.getLocation()) > LocationUtils.distanceBetween(activity.airportCenter, address2.getLocation()) ? 1 : 0;
    }
}
