package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Closes the failed-match alert; the screen stays on the booking form so the user can dispatch
 * again.
 */
public final class MatchRetryClickListener implements DialogInterface.OnClickListener {
    public final TWDDActivity activity;

    public MatchRetryClickListener(TWDDActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing else is reset here, so the booking form keeps what the user entered for another
     * dispatch.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
