/*
 * Dismisses the dialog when any of its buttons is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.MenuUpdateActivity;

public final class MenuUpdateDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        which = MenuUpdateActivity.DEFAULT_CODE;
        dialog.dismiss();
    }
}
