package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Address;

/**
 * Opens the receiver details dialog for the trip's destination, the last point.
 */
public final class DestAddInfoClickListener implements View.OnClickListener {
    public final BookingFragment fragment;

    public DestAddInfoClickListener(BookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The list must hold at least one point. With one point the start itself is the
        // destination.
        int last = fragment.addresses.size() - 1;
        Address destination = fragment.addresses.get(last);
        // A null last point opens the dialog with no receiver info.
        BookingFragment.showReceiverDialog(fragment, last, fragment.textDestInfo,
                destination != null ? destination.getReceiverInfo() : null);
    }
}
