package unnamed;

import android.view.View;

/**
 * Closes the signing edit screen.
 */
public final class ActionClickListener6 implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public ActionClickListener6(SigningEditFragment signingEditFragment) {
        this.fragment = signingEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.popBackStackOrFinish();
    }
}
