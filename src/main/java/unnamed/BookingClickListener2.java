/*
 * Click handler that opens the address screen for the host fragment's first point, passing false,
 * 0 and the arguments built from the host.
 */
package unnamed;

import android.view.View;

public final class BookingClickListener2 implements View.OnClickListener {
    public final BookingNotAllowedFragment host;

    public BookingClickListener2(BookingNotAllowedFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The click is ignored while the app's addressDrafts is null.
        if (host.app.addressDrafts != null) {
            host.activity.navigateToAddress(host.activity, host.points.get(0), false, 0, BookingNotAllowedFragment.buildArguments(host));
        }
    }
}
