package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Applies the e-mail verification state fetched by EmailVerifyTask to the member screen.
 */
public final class EmailVerifyCallback implements ResultCallback5 {
    public final MenuMember activity;

    public EmailVerifyCallback(MenuMember activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The answer can arrive after the screen has closed; its views are then left alone.
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        // The result argument is not read. On success EmailVerifyTask has already written
        // regionInfo; on failure the earlier value is shown.
        boolean confirmed = activity.app.regionInfo.emailConfirmed;
        String email = activity.app.regionInfo.email;
        // The shown state follows the server only while the field still holds the stored address.
        activity.memberInfo.emailConfirmed = confirmed && email != null
                && email.equals(activity.editMail.getText().toString());
        // The unverified note follows the server state alone, whatever the field holds.
        activity.textEmailConfirm.setVisibility(confirmed ? View.GONE : View.VISIBLE);
        activity.updateVerifyButton();
    }
}
