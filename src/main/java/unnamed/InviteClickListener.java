/*
 * Click handler on the share-coupon screen that starts MenuInviteQry and expects a result back.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuInviteQry;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

public final class InviteClickListener implements View.OnClickListener {
    public final MenuShareCoupon activity;

    public InviteClickListener(MenuShareCoupon menuShareCoupon) {
        this.activity = menuShareCoupon;
    }

    @Override
    public final void onClick(View v) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this.activity, MenuInviteQry.class);
        intent.putExtras(bundle);
        // The result comes back to the activity's onActivityResult with request code 70; the
        // extras bundle sent along is empty.
        this.activity.startActivityForResult(intent, 70);
    }
}
