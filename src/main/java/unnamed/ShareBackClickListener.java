package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.ActivityShareWid;

/**
 * The back button of the shared trip's QR page.
 */
public final class ShareBackClickListener implements View.OnClickListener {
    public final ActivityShareWid activity;

    public ShareBackClickListener(ActivityShareWid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the QR page and goes back to the screen that opened it.
        activity.finish();
    }
}
