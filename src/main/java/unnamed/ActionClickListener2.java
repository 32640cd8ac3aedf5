/*
 * Click listener that sends every click straight to SigningEditFragment.startPayActivity, passing
 * the fragment it was given at construction.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final SigningEditFragment owner;

    public ActionClickListener2(SigningEditFragment signingEditFragment) {
        this.owner = signingEditFragment;
    }

    @Override
    public final void onClick(View view) {
        SigningEditFragment.startPayActivity(this.owner);
    }
}
