/*
 * Dialog button handler that logs the user out. It removes the saved login entry from preferences,
 * clears user data through TaxiHelper and closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.WebCallCarActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final WebCallCarActivity activity;

    public LogoutClickListener(WebCallCarActivity webCallCarActivity) {
        this.activity = webCallCarActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        WebCallCarActivity webCallCarActivity = this.activity;
        // The contains check skips the edit when the key is already absent. apply writes the
        // removal asynchronously.
        if (webCallCarActivity.getSharedPreferences("loginJson", Context.MODE_PRIVATE).contains("loginJson")) {
            webCallCarActivity.getSharedPreferences("loginJson", Context.MODE_PRIVATE).edit().remove("loginJson").apply();
        }
        TaxiHelper.clearUserData(webCallCarActivity, true, false);
        // The dialog is dismissed only after the user data has been cleared.
        dialogInterface.dismiss();
    }
}
