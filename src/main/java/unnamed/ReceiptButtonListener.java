/*
 * Opens the receipt dialog fragment for the work id of the activity's history entry when its
 * button is clicked.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuTravelDetail;

public final class ReceiptButtonListener implements View.OnClickListener {
    public final MenuTravelDetail activity;

    public ReceiptButtonListener(final MenuTravelDetail menuTravelDetail) {
        this.activity = menuTravelDetail;
    }

    @Override
    public final void onClick(final View view) {
        // While isClickBlocked returns true the click does nothing.
        if (!this.activity.isClickBlocked()) {
            // 建立與顯示收據 Fragment
            ReceiptFragment.newInstance(this.activity.history.getWorkId(), null, false).show(this.activity.getSupportFragmentManager(), "ReceiptFragment");
        }
    }
}
