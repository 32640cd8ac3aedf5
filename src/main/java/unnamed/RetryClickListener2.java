/*
 * Click listener that passes each click to the fragment's popBackStackOrFinish and does not look
 * at the clicked view.
 */
package unnamed;

import android.view.View;

public final class RetryClickListener2 implements View.OnClickListener {
    public final EditPassengerIdFragment presenter;

    public RetryClickListener2(EditPassengerIdFragment editPassengerIdFragment) {
        this.presenter = editPassengerIdFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.presenter.popBackStackOrFinish();
    }
}
