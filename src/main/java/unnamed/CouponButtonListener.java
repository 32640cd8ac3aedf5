package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;

/**
 * A button of the coupon reply dialog, as the server described it by btn_type and btn_atr: a web
 * address in btn_atr is opened, a phone number is put in the dialer; any other button only closes
 * the dialog.
 */
public final class CouponButtonListener implements DialogInterface.OnClickListener {
    public final CouponTask task;
    public final String type;
    public final String attribute;

    public CouponButtonListener(CouponTask task, String type, String attribute) {
        this.task = task;
        this.type = type;
        this.attribute = attribute;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog closes even when the button opens nothing.
        dialog.dismiss();
        Context context = task.callback;
        // Without a context or with an empty btn_atr, the button only closes the dialog.
        if (context == null || attribute == null || attribute.length() == 0) {
            return;
        }
        Intent intent = null;
        // Only http and https addresses open in a viewer; any other text goes on to the phone
        // check.
        if (attribute.startsWith("http://") || attribute.startsWith("https://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attribute));
        } else if (Patterns.PHONE.matcher(attribute).matches()) {
            // ACTION_DIAL only fills the dialer, e.g. "0223456789" becomes "tel:0223456789"; no
            // call is placed.
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + attribute));
        }
        if (intent == null) {
            return;
        }
        // startActivity throws ActivityNotFoundException when no app takes the intent; the tap
        // then just ends.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the phone handles it.
        }
    }
}
