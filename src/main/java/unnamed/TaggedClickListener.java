/*
 * One listener class serves two click actions, chosen by type: 0 opens the share page from a
 * BaseActivity2, and any other value finishes a WebCallCarActivity.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.WebCallCarActivity;
import com.obtetec.gettaxi.data.Page;

public final class TaggedClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * target must have the class its type expects, or the cast in onClick throws
     * ClassCastException.
     */
    public TaggedClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((BaseActivity2) target).openPage(Page.PAGE_SHARE, null, 2);
                return;
            // Every type other than 0 falls here and finishes the activity.
            default:
                ((WebCallCarActivity) target).finish();
                return;
        }
    }
}
