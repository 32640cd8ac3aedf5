/*
 * Result callback for a one-time email-verified dialog. It acts only when the result is Boolean
 * true and the EmailVerified flag is set; a null or false result returns at once. It then clears
 * show_email_verified, and clears EmailVerified and shows the dialog only when the activity is
 * still alive.
 */
package unnamed;

import android.content.SharedPreferences;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

public final class EmailVerifiedObserver implements ResultCallback5 {
    public final GmapMainActivity activity;
    public final SharedPreferences emailPrefs;
    public final SharedPreferences showPrefs;

    public EmailVerifiedObserver(GmapMainActivity gmapMainActivity, SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2) {
        this.activity = gmapMainActivity;
        this.emailPrefs = sharedPreferences;
        this.showPrefs = sharedPreferences2;
    }

    @Override // unnamed.ResultCallback5
    public void onResult(Object obj) {
        if (!Boolean.TRUE.equals((Boolean) obj) || !this.emailPrefs.getBoolean("EmailVerified", false)) {
            return;
        }
        this.showPrefs.edit().putBoolean("show_email_verified", false).apply();
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        // EmailVerified is cleared only when the dialog is actually shown, so a call that finds
        // the activity finishing leaves the flag set for a later try.
        this.emailPrefs.edit().putBoolean("EmailVerified", false).apply();
        new EmailVerifiedDialog().show(this.activity.getSupportFragmentManager(), "email_verified");
    }
}
