package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuMember;

/**
 * Verify button: saves the member info, which sends the e-mail to the server; the server's answer
 * says whether a verification mail went out.
 */
public final class VerifyClickListener implements View.OnClickListener {
    public final MenuMember activity;

    public VerifyClickListener(MenuMember activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hideKeyboard();
        // Verification uses the normal save. This button sends no separate request.
        MenuMember.saveMemberInfo(activity);
    }
}
