package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.obtetec.gettaxi.callcar.GmapMainActivity;

/** The home map's slider button: opens the bottom sheet, or closes it when it is open. */
public final class ExtraButtonClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public ExtraButtonClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetBehavior behavior = activity.bottomSheetBehavior;
        // A tap while no bottom sheet behavior is attached does nothing.
        if (behavior == null) {
            return;
        }
        // Any state other than expanded, including hidden, dragging or settling, goes to expanded.
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
