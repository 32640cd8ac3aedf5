package unnamed;

import android.view.View;

/**
 * Cancel on the call case option sheet: closes it and keeps the earlier choice.
 */
public final class SheetCancelClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public SheetCancelClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses the sheet. No option is written, so the earlier choice remains.
        this.fragment.optionSheet.dismiss();
    }
}
