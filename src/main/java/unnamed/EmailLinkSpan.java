package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link over an e-mail address in a dialog message; a tap opens the mail app addressed to it.
 */
public final class EmailLinkSpan extends ClickableSpan {
    public final String email;
    public final Context context;

    public EmailLinkSpan(String email, Context context) {
        this.email = email;
        this.context = context;
    }

    @Override
    public final void onClick(View widget) {
        // ACTION_SENDTO with a mailto URI is matched by mail apps, not by general share targets.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.email));
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app is installed; the tap does nothing.
        }
    }
}
