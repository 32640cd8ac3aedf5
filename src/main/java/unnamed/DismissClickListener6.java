package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.obtetec.gettaxi.twdd.TWDDActivity;

/**
 * Click handler that closes the activity's bottom sheet.
 */
public final class DismissClickListener6 implements View.OnClickListener {
    public final TWDDActivity activity;

    public DismissClickListener6(TWDDActivity tWDDActivity) {
        this.activity = tWDDActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TWDDActivity tWDDActivity = this.activity;
        BottomSheetDialog sheetDialog = tWDDActivity.bottomSheet;
        // Sheet may not have been created yet; a click then does nothing.
        if (sheetDialog != null) {
            sheetDialog.dismiss();
        }
    }
}
