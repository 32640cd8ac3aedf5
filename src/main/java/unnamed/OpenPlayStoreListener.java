/*
 * Dialog button handler that opens a view intent for the URI in the service_googleplay string,
 * whichever button was pressed. If no installed app can handle that intent, startActivity throws
 * ActivityNotFoundException.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.GmapMainActivity;

public final class OpenPlayStoreListener implements DialogInterface.OnClickListener {
    public final GmapMainActivity activity;

    public OpenPlayStoreListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GmapMainActivity activity = this.activity;
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.app.getString(R.string.service_googleplay))));
    }
}
