package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.ActivityBarcode;

/**
 * The OK of the barcode page's data error: closes the dialog and the page.
 */
public final class BarcodeErrorDialogListener implements DialogInterface.OnClickListener {
    public final ActivityBarcode activity;

    public BarcodeErrorDialogListener(ActivityBarcode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the page finishes, so it does not outlive its window.
        dialog.dismiss();
        activity.finish();
    }
}
