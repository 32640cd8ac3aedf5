package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

/**
 * Help button of the co-ride page: shows the signing's co-ride help text.
 */
public final class CarpoolHelpClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public CarpoolHelpClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Without a loaded signing there is no help text to show, so the tap is ignored.
        if (fragment.signing == null) {
            return;
        }
        DialogHelper.showDialogForResult(fragment.activity, fragment.app.getString(R.string.note),
                fragment.signing.getCarpoolHelpMsg(), fragment.app.getString(R.string.iknow));
    }
}
