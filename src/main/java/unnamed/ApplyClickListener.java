package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointApply;

/**
 * Apply button of the discount application screen: contacts the region's service through its
 * contact info, by mail for an address, by the dialer for a phone number, or in the browser for a
 * web address.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final ActivityPointApply activity;

    public ApplyClickListener(ActivityPointApply activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A null contact counts as blank. Trimming keeps stray spaces out of the mailto or tel
        // URI.
        String contact = activity.contactInfo != null ? activity.contactInfo.trim() : "";
        if (contact.length() == 0) {
            return;
        }
        Intent intent;
        // Checked in order mail, phone, web. Each pattern must match the whole string, and the
        // first match picks the app.
        if (Patterns.EMAIL_ADDRESS.matcher(contact).matches()) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact));
        } else if (Patterns.PHONE.matcher(contact).matches()) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact));
        } else if (Patterns.WEB_URL.matcher(contact).matches()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact));
        } else {
            // Text that fits none of the three is dropped with no notice.
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the phone handles it.
        }
    }
}
