package unnamed;

import android.view.View;

import com.obtetec.gettaxi.menu.MenuPayOpenSigning;

/**
 * Back button of the open-signing screen.
 */
public final class PayOpenSigningBackListener implements View.OnClickListener {
    public final MenuPayOpenSigning activity;

    public PayOpenSigningBackListener(MenuPayOpenSigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden before finishing, so it does not stay open over the previous
        // screen.
        activity.hideKeyboard();
        activity.finish();
    }
}
