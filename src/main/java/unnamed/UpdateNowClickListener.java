package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * "Update now" on the home map's update banner: opens the app's store page, like
 * OpenPlayStoreListener does for the update dialog.
 */
public final class UpdateNowClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public UpdateNowClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The store address is the service_googleplay string resource, opened by whichever app
        // handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.app.getString(R.string.service_googleplay))));
    }
}
