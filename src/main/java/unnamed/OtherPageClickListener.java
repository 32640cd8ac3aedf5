/*
 * Click listener that switches the hosting GmapMainActivity to PAGE_OTHER, passing null for both
 * of goToPage's extra arguments.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Page;

public final class OtherPageClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public OtherPageClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.goToPage(Page.PAGE_OTHER, null, null);
    }
}
