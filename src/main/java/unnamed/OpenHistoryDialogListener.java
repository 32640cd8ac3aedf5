/*
 * Dialog button handler that opens MenuHistory with the extra tabIndex set to 2. The intent is
 * built with the fragment's activity as context but started through the fragment.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.menu.MenuHistory;

public final class OpenHistoryDialogListener implements DialogInterface.OnClickListener {
    public final BookingFragment owner;

    public OpenHistoryDialogListener(BookingFragment bookingFragment) {
        this.owner = bookingFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookingFragment bookingFragment = this.owner;
        Intent intent = new Intent(bookingFragment.activity, MenuHistory.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", 2);
        intent.putExtras(bundle);
        bookingFragment.startActivity(intent);
        // The dialog is dismissed after the activity starts, whichever button was pressed.
        dialogInterface.dismiss();
    }
}
