package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * "Skip" on the home map's update banner: the banner goes away.
 */
public final class UpdateSkipClickListener implements View.OnClickListener {
    public final GmapMainActivity activity;

    public UpdateSkipClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The banner is only hidden; this click stores nothing about the skip.
        activity.updateLayout.setVisibility(View.GONE);
    }
}
