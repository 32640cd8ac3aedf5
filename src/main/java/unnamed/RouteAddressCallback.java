/*
 * Receives a looked-up address for a partner route. When it is not null, it labels it with the
 * route's drop-off text, sets the host's points to the first existing address plus this one, shows
 * the destination field and clears its selection. The progress dialog is dismissed in either case.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingPartnerRoute;

import java.util.ArrayList;

public final class RouteAddressCallback implements ResultCallback5 {
    public final BookingFragment host;
    public final BookingPartnerRoute route;

    public RouteAddressCallback(BookingFragment bookingFragment, BookingPartnerRoute bookingPartnerRoute) {
        this.host = bookingFragment;
        this.route = bookingPartnerRoute;
    }

    @Override
    public final void onResult(Object obj) {
        Address address = (Address) obj;
        if (address != null) {
            address.setDisplay(this.route.getOffAddr());
            ArrayList<Address> arrayList = new ArrayList<>(2);
            arrayList.add(this.host.addresses.get(0));
            arrayList.add(address);
            this.host.refreshPoints(arrayList);
            this.host.editDestination.setVisibility(View.VISIBLE);
            // -1 leaves no row selected.
            this.host.destinationAdapter.setSelectedPosition(-1);
        }
        DialogHelper.dismissProgressDialog();
    }
}
