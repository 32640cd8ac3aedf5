/*
 * Deferred step that settles a side sheet into a stored state.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSettleRunnable implements Runnable {
    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetSettleRunnable(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SideSheetBehavior behavior = this.sheet;
        // The view is read through get() on the behaviour's w field. A null means the view is
        // gone, and the step does nothing.
        View view = (View) behavior.w.get();
        if (view != null) {
            // Passes the stored state with false to the behaviour's z.
            behavior.z(view, this.state, false);
        }
    }
}
