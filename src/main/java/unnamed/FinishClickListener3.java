/*
 * Click handler that finishes the history screen it was given, whichever view was clicked; it
 * holds a reference to that activity for as long as the listener lives.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuHistory;

public final class FinishClickListener3 implements View.OnClickListener {
    public final MenuHistory activity;

    public FinishClickListener3(MenuHistory activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
