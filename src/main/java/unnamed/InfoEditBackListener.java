package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityCallCaseInfoEdit;

/**
 * Back button of the call case info edit screen: closes it without a result.
 */
public final class InfoEditBackListener implements View.OnClickListener {
    public final ActivityCallCaseInfoEdit activity;

    public InfoEditBackListener(ActivityCallCaseInfoEdit activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
