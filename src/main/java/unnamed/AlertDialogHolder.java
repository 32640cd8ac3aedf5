/*
 * Pairs an AlertDialog with the DialogPresenter it belongs to; both references are fixed at
 * construction.
 */
package unnamed;

import android.app.AlertDialog;

public final class AlertDialogHolder {
    public final AlertDialog dialog;
    public final DialogPresenter presenter;

    public AlertDialogHolder(DialogPresenter presenter, AlertDialog dialog) {
        this.dialog = dialog;
        this.presenter = presenter;
    }
}
