package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPayOpenSigning;

/**
 * Clickable e-mail address in the open-signing comment: opens a new mail to it.
 */
public final class OpenSigningEmailSpan extends ClickableSpan {
    public final MenuPayOpenSigning activity;
    public final String email;

    public OpenSigningEmailSpan(MenuPayOpenSigning activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mail, addressed to email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app: nothing opens.
        }
    }
}
