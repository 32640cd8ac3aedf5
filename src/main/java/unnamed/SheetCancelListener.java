/*
 * When the bottom sheet dialog is cancelled, for example by a back press, calls the function held
 * at sheet.x.b.
 */
package unnamed;

import android.content.DialogInterface;

public final class SheetCancelListener implements DialogInterface.OnCancelListener {
    public final zendesk.ui.android.conversation.bottomsheet.a sheet;

    public SheetCancelListener(zendesk.ui.android.conversation.bottomsheet.a sheetDialog) {
        this.sheet = sheetDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.sheet.x.b.invoke();
    }
}
