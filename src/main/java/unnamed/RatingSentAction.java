package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.Rating;

/**
 * OK button of the thank-you dialog shown after a rating is sent: closes the dialog and the
 * rating screen.
 */
public final class RatingSentAction implements DialogInterface.OnClickListener {
    public final Rating rating;

    public RatingSentAction(Rating rating) {
        this.rating = rating;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Closed before the screen finishes, so the dialog is not left attached to it.
        dialog.dismiss();
        rating.finish();
    }
}
