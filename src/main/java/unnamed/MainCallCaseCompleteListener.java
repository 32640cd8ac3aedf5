package unnamed;

import android.app.Activity;
import android.view.View;

import com.obtetec.gettaxi.callcase.ActivityMainCallCase;

/**
 * Complete button of the call case main screen: ends the call case session with RESULT_OK, so
 * the login screen below closes too.
 */
public final class MainCallCaseCompleteListener implements View.OnClickListener {
    public final ActivityMainCallCase activity;

    public MainCallCaseCompleteListener(ActivityMainCallCase activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
