package unnamed;

import android.view.View;

/**
 * Time field of the call case form: opens the time sheet (instant or a chosen date).
 */
public final class TimeEditClickListener implements View.OnClickListener {
    public final CallCaseFragment fragment;

    public TimeEditClickListener(CallCaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Every tap shows the fragment's one sheet instance; no new sheet is built here.
        this.fragment.timeSheet.show();
    }
}
