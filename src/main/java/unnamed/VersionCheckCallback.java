/*
 * The result arrives as an Object and is cast to String. The progress dialog is dismissed before
 * either branch runs, whether or not a value came back.
 */
package unnamed;

import android.view.View;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MenuUpdateActivity;

/**
 * Shows the published version on the update screen, or a note when no answer came.
 */
public final class VersionCheckCallback implements ResultCallback5 {
    public final Object target;

    @Override // unnamed.ResultCallback5
    public void onResult(Object obj) {
        MenuUpdateActivity rt = (MenuUpdateActivity) this.target;
        String value = (String) obj;
        int i = MenuUpdateActivity.DEFAULT_CODE;
        DialogHelper.dismissProgressDialog();
        if (value == null) {
            DialogHelper.showDialogForResult(rt, rt.app.getString(R.string.note), rt.app.getString(R.string.no_resp), rt.app.getString(R.string.ok), new MenuUpdateDismissListener());
            return;
        }
        rt.latestVersion = value;
        rt.versionLeastText.setText(value);
        // The update button is hidden when the reported version equals "9.69" and shown for any
        // other value.
        rt.updateButton.setVisibility("9.69".equals(rt.latestVersion) ? View.GONE : View.VISIBLE);
    }

    public VersionCheckCallback(MenuUpdateActivity target) {
        this.target = target;
    }
}
