/*
 * Closes the pay-setting screen when the attached view is clicked, by finishing the activity
 * passed to the constructor.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuPaySetting;

public final class PaySettingCloseListener implements View.OnClickListener {
    public final MenuPaySetting activity;

    public PaySettingCloseListener(MenuPaySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
