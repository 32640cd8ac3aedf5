package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.Rating;

/** Closes the notice that the trip had a specified driver; the rating screen stays open. */
public final class SpecifyDriverDialogListener implements DialogInterface.OnClickListener {
    public final Rating rating;

    public SpecifyDriverDialogListener(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the notice closes; the rating screen is left as it is.
        dialog.dismiss();
    }
}
