/*
 * Handles a click on a call-car popup button: it notifies the CallCarActivity held in the popup's
 * callback, if there is one, then dismisses the popup.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.CallCarActivity;

public final class CallCarClickListener2 implements View.OnClickListener {

    public final CallCarPopup presenter;

    public CallCarClickListener2(CallCarPopup presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View it) {
        CallCarPopup presenter = this.presenter;
        ActivityHolder activity = presenter.callback;
        // The dismiss runs even when no callback is set, so the popup closes either way.
        if (activity != null) {
            CallCarActivity.onPopupButtonClicked((CallCarActivity) activity.activity);
        }
        presenter.dismiss();
    }
}
