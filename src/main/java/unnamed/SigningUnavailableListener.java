package unnamed;

import android.content.DialogInterface;

/**
 * OK on the notice that no signing can be used: the notice closes and so does the signing form.
 */
public final class SigningUnavailableListener implements DialogInterface.OnClickListener {
    public final SigningEditFragment fragment;

    public SigningUnavailableListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The notice is closed before the form leaves, so no dialog outlives its fragment.
        dialog.dismiss();
        fragment.popBackStackOrFinish();
    }
}
