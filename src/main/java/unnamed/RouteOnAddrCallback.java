package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.BookingPartnerRoute;

import java.util.ArrayList;

/**
 * Puts the geocoded boarding address of a partner route in as the trip's start, keeping the current
 * last address as the destination.
 */
public final class RouteOnAddrCallback implements ResultCallback5<Address> {
    public final BookingFragment host;
    public final BookingPartnerRoute route;

    public RouteOnAddrCallback(BookingFragment bookingFragment, BookingPartnerRoute bookingPartnerRoute) {
        this.host = bookingFragment;
        this.route = bookingPartnerRoute;
    }

    @Override
    public final void onResult(Address address) {
        // A null address means the lookup found nothing. The points and the origin row stay as
        // they are, and the dialog is still dismissed below.
        if (address != null) {
            address.setDisplay(this.route.getOnAddr());
            ArrayList<Address> arrayList = new ArrayList<>(2);
            arrayList.add(address);
            // With one address or none there is no destination to keep, so the second point is
            // null.
            arrayList.add(this.host.addresses.size() > 1 ? ListUtil.getElementFromEnd(1, this.host.addresses) : null);
            this.host.refreshPoints(arrayList);
            this.host.editOrigin.setVisibility(View.VISIBLE);
            // Minus one clears the selected origin row.
            this.host.originAdapter.setSelectedPosition(-1);
        }
        // This runs on both paths, so the progress dialog never stays up after a failed lookup.
        DialogHelper.dismissProgressDialog();
    }
}
