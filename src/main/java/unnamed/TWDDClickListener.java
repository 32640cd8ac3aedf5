/*
 * A click handler that sends the TWDD activity to its PAGE_OTHER page, whichever view was clicked,
 * passing null for both remaining goToPage arguments.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.Page;
import com.obtetec.gettaxi.twdd.TWDDActivity;

public final class TWDDClickListener implements View.OnClickListener {

    public final TWDDActivity activity;

    public TWDDClickListener(TWDDActivity tWDDActivity) {
        this.activity = tWDDActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = TWDDActivity.defaultErrorCode;
        this.activity.goToPage(Page.PAGE_OTHER, null, null);
    }
}
