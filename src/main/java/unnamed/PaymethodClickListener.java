package unnamed;

import android.view.View;

/**
 * Pay-method button of the signing form: opens the pay screen for the signing (see
 * SigningEditFragment.startPayActivity).
 */
public final class PaymethodClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public PaymethodClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A static helper on the fragment does the work.
        SigningEditFragment.startPayActivity(fragment);
    }
}
