/*
 * Click handler that moves the map activity to its menu page, passing null for goToPage's other
 * two arguments.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Page;

public final class PageMenuClickListener implements View.OnClickListener {

    public final GmapMainActivity activity;

    public PageMenuClickListener(GmapMainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view){

        Page page = Page.PAGE_MENU;
        activity.goToPage(page, null, null);
    }
}
