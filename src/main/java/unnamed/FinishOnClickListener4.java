/*
 * Click listener that finishes the held MenuMainPage activity whenever its view is clicked,
 * whichever view that is.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuMainPage;

public final class FinishOnClickListener4 implements View.OnClickListener {
    public final MenuMainPage activity;

    public FinishOnClickListener4(MenuMainPage activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
