package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuInviteFriend;

import java.util.ArrayList;

/**
 * The invite-friends screen's complete button: opens the messaging app with the invitation text to
 * every chosen contact's numbers.
 */
public final class InviteCompleteClickListener implements View.OnClickListener {
    public final MenuInviteFriend activity;

    public InviteCompleteClickListener(MenuInviteFriend activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> numbers = new ArrayList<>();
        for (TextSource2 chip : activity.chipView.chipModel.chips) {
            String phones = chip.getSubtitle();
            if (phones == null) {
                continue;
            }
            // A contact's numbers are kept as the text of a JSON array, e.g. ["0912...","02..."].
            for (String number : phones.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                if (number.trim().length() > 0 && !numbers.contains(number.trim())) {
                    numbers.add(number.trim());
                }
            }
        }
        if (numbers.isEmpty()) {
            return;
        }
        // The invitation text: the referral mail body with the member's referral code filled in.
        String message = activity.appTypeName != null ? activity.appTypeName : "";
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(String.join(";", numbers))));
        intent.putExtra("sms_body", message);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashlyticsLogger.logMessages("invite", "no messaging app");
        }
    }
}
