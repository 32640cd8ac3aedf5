package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Address;

/**
 * Opens the receiver details dialog for the trip's start.
 */
public final class OriginAddInfoClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public OriginAddInfoClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Slot 0 is the start; an empty start slot opens the dialog with no receiver details.
        Address origin = fragment.addresses.get(0);
        BookingFragment.showReceiverDialog(fragment, 0, fragment.textOriginInfo,
                origin != null ? origin.getReceiverInfo() : null);
    }
}
