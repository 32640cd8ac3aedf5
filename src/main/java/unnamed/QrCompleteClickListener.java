package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

/**
 * The QR sheet's complete button: hides the sheet that QrClickListener expands.
 */
public final class QrCompleteClickListener implements View.OnClickListener {
    public final MenuShareCoupon activity;

    public QrCompleteClickListener(MenuShareCoupon activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Hidden rather than collapsed, so the sheet leaves the screen until the QR button expands
        // it again.
        activity.sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
}
