package unnamed;

import android.view.View;

import com.obtetec.gettaxi.Signing.SelectSigningFareCode;

/**
 * The fare code picker's back button: closes it without a choice.
 */
public final class SelectSigningFareCodeBackListener implements View.OnClickListener {
    public final SelectSigningFareCode activity;

    public SelectSigningFareCodeBackListener(SelectSigningFareCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No result is set, so the caller gets RESULT_CANCELED and no fare code.
        activity.finish();
    }
}
