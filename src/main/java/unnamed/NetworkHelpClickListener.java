package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;

/**
 * The "help" link of the no-network banner: opens the help page.
 */
public final class NetworkHelpClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public NetworkHelpClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The help page address comes from the app settings; its title is the help string.
        MWebView.openUrl(activity, activity.app.getString(R.string.help), activity.app.settings.helpUrl);
    }
}
