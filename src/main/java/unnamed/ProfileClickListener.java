package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuMember;
import com.obtetec.gettaxi.menu.MenuSetting;

/**
 * The settings screen's profile row: opens the member profile.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final MenuSetting activity;

    public ProfileClickListener(MenuSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Started without extras or a request code, so nothing comes back to the settings screen.
        activity.startActivity(new Intent(activity, MenuMember.class));
    }
}
