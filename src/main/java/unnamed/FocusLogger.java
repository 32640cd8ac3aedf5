/*
 * Listens for focus moves in MainActivity and looks up the resource entry name of the view losing
 * focus and the view gaining focus.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.obtetec.gettaxi.callcar.MainActivity;

public final class FocusLogger implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final MainActivity activity;

    public FocusLogger(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalFocusChangeListener
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        BaseActivity2 baseActivity2 = this.activity;
        // Either view may be null, for example when focus first appears. A view whose id has no
        // resource entry makes the lookup throw, and that exception is swallowed.
        if (oldFocus != null) {
            try {
                baseActivity2.getResources().getResourceEntryName(oldFocus.getId());
            } catch (Exception unused) {
            }
        }
        if (newFocus != null) {
            try {
                baseActivity2.getResources().getResourceEntryName(newFocus.getId());
            } catch (Exception unused2) {
            }
        }
    }
}
