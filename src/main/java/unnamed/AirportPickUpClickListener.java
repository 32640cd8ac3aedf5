/*
 * Handles the confirm button of the airport pick-up dialog. Guests are asked to register or
 * continue on the web. Signed-in members go straight to the booking page, which receives the
 * current addresses and an airport pick-up type.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.WebCallCarActivity;
import com.obtetec.gettaxi.data.Page;

public final class AirportPickUpClickListener implements DialogInterface.OnClickListener {
    public final WebCallCarActivity activity;

    public AirportPickUpClickListener(WebCallCarActivity webCallCarActivity) {
        this.activity = webCallCarActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The return after the guest dialog keeps guests from reaching the booking page; each of
        // the two choices has its own listener bound to this activity.
        if (this.activity.application.member.isGuest()) {
            DialogHelper.showDialogForResult(this.activity, this.activity.getString(R.string.note), this.activity.getString(R.string.login_register_booking_hint), this.activity.application.getString(R.string.login_register_booking_to_register), new RegisterChoiceListener(this.activity), this.activity.application.getString(R.string.login_register_booking_to_web), new WebChoiceListener(this.activity));
            return;
        }
        // The booking page reads "point" as a serialized value, so the activity's addresses must
        // be Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("point", this.activity.addresses);
        bundle.putString("type", "AirportPickUp");
        this.activity.startPage(Page.PAGE_BOOKING, bundle, -1);
    }
}
