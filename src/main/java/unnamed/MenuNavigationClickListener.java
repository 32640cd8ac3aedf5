/*
 * Dialog button handler that closes the booking fragment's open dialogs and then starts the
 * MenuMember activity from that fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.obtetec.gettaxi.menu.MenuMember;

public final class MenuNavigationClickListener implements DialogInterface.OnClickListener {
    public final BookingFragment activity;

    public MenuNavigationClickListener(BookingFragment bookingFragment) {
        activity = bookingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Runs before the new screen is started, so the fragment's dialogs are closed first.
        activity.closeDialogs();
        Intent intent = new Intent(activity.activity, MenuMember.class);
        activity.startActivity(intent);
    }
}
