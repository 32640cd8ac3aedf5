/*
 * Dialog button handler that dismisses the dialog; kind picks a branch, but both branches dismiss
 * and the button index is unused.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.WebCallCarActivity;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener2(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
    int kind = this.kind;
    switch (kind) {
      case 0:
        dialogInterface.dismiss();
        return;
      // Any nonzero kind lands here.
      default:
        int requestCode = WebCallCarActivity.ADDRESS_REQUEST_CODE;
        dialogInterface.dismiss();
        return;
    }
    }
}
