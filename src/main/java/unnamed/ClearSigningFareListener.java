/*
 * Clears the chosen fare code on click, from both the button text and the signing task, so the two
 * stay in step.
 */
package unnamed;

import android.view.View;

public final class ClearSigningFareListener implements View.OnClickListener {

    public final SigningEditFragment owner;

    public ClearSigningFareListener(SigningEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.btnFareCode.setText("");
        owner.signing.getSigningTask().setSigningFareCode(null);
    }
}
