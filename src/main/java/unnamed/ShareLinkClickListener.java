package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.callcar.ActivityShareWid;

/**
 * Sends the shared trip's link through the share sheet, titled with the login's safe-ride subject.
 */
public final class ShareLinkClickListener implements View.OnClickListener {
    public final ActivityShareWid activity;

    public ShareLinkClickListener(ActivityShareWid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.shareUrl);
        // The chooser shows the app list every time instead of using a saved default app.
        activity.startActivity(Intent.createChooser(send, activity.app.loginInfo.safeRideSubject));
    }
}
