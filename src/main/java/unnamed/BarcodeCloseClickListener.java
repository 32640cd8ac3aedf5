package unnamed;

import android.view.View;

import com.obtetec.gettaxi.ActivityBarcode;

/**
 * The close button of the barcode page.
 */
public final class BarcodeCloseClickListener implements View.OnClickListener {
    public final ActivityBarcode activity;

    public BarcodeCloseClickListener(ActivityBarcode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only finishes the page.
        activity.finish();
    }
}
