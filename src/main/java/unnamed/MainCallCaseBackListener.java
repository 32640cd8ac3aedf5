package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityMainCallCase;

/**
 * Back button of the call case main screen: closes it without a result, so the login screen
 * stays open and clears its inputs.
 */
public final class MainCallCaseBackListener implements View.OnClickListener {
    public final ActivityMainCallCase activity;

    public MainCallCaseBackListener(ActivityMainCallCase activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is set here before finishing. The login screen decides what a plain return
        // means.
        this.activity.finish();
    }
}
