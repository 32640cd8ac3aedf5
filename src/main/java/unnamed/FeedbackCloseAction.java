package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.Rating;

/** The other button of the feedback prompt after a rating: closes the prompt and the screen. */
public final class FeedbackCloseAction implements DialogInterface.OnClickListener {
    public final Rating rating;

    public FeedbackCloseAction(Rating rating) {
        this.rating = rating;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The prompt is dismissed before finish so its window is not left attached to a finishing
        // screen.
        dialog.dismiss();
        rating.finish();
    }
}
