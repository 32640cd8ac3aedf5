package unnamed;

import android.view.View;

import com.obtetec.gettaxi.Signing.SigningListActivity;

/**
 * The signing list's back button: closes the screen.
 */
public final class SigningListBackListener implements View.OnClickListener {
    public final SigningListActivity activity;

    public SigningListBackListener(SigningListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This only finishes the screen; no result is set here.
        activity.finish();
    }
}
