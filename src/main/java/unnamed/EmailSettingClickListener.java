package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.menu.MenuMember;

/**
 * E-mail setting button of a trip screen: without an e-mail on the profile it offers to open the
 * member screen to add one; with one it only confirms that replies go there.
 */
public final class EmailSettingClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int mode;

    public EmailSettingClickListener(Fragment fragment) {
        this(fragment, 0);
    }

    public EmailSettingClickListener(Fragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        final FragmentActivity activity = fragment.getActivity();
        // A fragment detached before the tap has no activity, so the tap is ignored.
        if (activity == null) {
            return;
        }
        // This cast needs the application class to be TaxiApp.
        TaxiApp app = (TaxiApp) activity.getApplicationContext();
        // The check uses emailConfirmed, so an address that is stored but not yet verified also
        // gets the offer to open the member screen.
        if (!app.regionInfo.emailConfirmed) {
            DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                    app.getString(R.string.car_coming_email_setting_msg), "\u524d\u5f80",
                    (android.content.DialogInterface.OnClickListener) (dialog, which) -> {
                        activity.startActivity(new Intent(activity, MenuMember.class));
                        dialog.dismiss();
                    });
        } else {
            DialogHelper.showDialogForResult(activity, app.getString(R.string.note),
                    app.getString(R.string.car_coming_email_setting_confirm), app.getString(R.string.iknow),
                    new DismissListener());
        }
    }
}
