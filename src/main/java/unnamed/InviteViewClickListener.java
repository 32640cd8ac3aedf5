package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuInviteFriend;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

/**
 * Opens the invite-friends screen, which sends the referral to chosen contacts.
 */
public final class InviteViewClickListener implements View.OnClickListener {
    public final MenuShareCoupon activity;

    public InviteViewClickListener(MenuShareCoupon activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MenuInviteFriend.class));
    }
}
