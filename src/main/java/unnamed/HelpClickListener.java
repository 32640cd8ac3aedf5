/*
 * On click, opens the help URL from the app settings in an in-app web view titled with the help
 * string. The activity comes either directly or from the given fragment at construction time.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.login.ActivityRegister;

public final class HelpClickListener implements View.OnClickListener {
    public final BaseActivity2 activity;

    public HelpClickListener(BaseActivity2 activity) {
        this.activity = activity;
    }

    public HelpClickListener(BaseTaxiFragment fragment) {
        this.activity = fragment.activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultCode = ActivityRegister.DEFAULT_CODE;
        BaseActivity2 baseActivity = this.activity;
        MWebView.openUrl(baseActivity, baseActivity.app.getString(R.string.help), baseActivity.app.settings.helpUrl);
    }
}
