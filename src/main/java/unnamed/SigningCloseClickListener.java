package unnamed;

import android.view.View;

/**
 * Closes the signing screen (the voucher screen, or the used signing's editor).
 */
public final class SigningCloseClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public SigningCloseClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The whole activity finishes, so every fragment it shows closes with it.
        activity.finish();
    }
}
