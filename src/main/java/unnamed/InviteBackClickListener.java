package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuInviteFriend;

/**
 * The invite-friends screen's back button: closes the screen.
 */
public final class InviteBackClickListener implements View.OnClickListener {
    public final MenuInviteFriend activity;

    public InviteBackClickListener(MenuInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
