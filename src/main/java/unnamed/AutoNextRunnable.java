/*
 * Runnable that passes the bundle's addresses to the map activity, but only when the activity is
 * not finishing and the bundle holds "auto_next" set to "1".
 */
package unnamed;

import android.os.Bundle;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

public final class AutoNextRunnable implements Runnable {
    public final Bundle extras;
    public final GmapMainActivity activity;

    public AutoNextRunnable(GmapMainActivity activity, Bundle bundle) {
        this.activity = activity;
        this.extras = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GmapMainActivity gmapMainActivity = this.activity;
        if (gmapMainActivity.isFinishing()) {
            return;
        }
        Bundle bundle = this.extras;
        if (bundle == null || !"1".equals(bundle.getString("auto_next"))) {
            return;
        }
        // The key is removed from both the bundle and the activity's intent, so a later run or a
        // reread of the intent does not trigger again.
        this.extras.remove("auto_next");
        gmapMainActivity.getIntent().removeExtra("auto_next");
        GmapMainActivity.handleIntentAddresses(gmapMainActivity, this.extras);
    }
}
