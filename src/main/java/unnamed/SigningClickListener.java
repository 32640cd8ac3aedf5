package unnamed;

import android.view.View;

import com.obtetec.gettaxi.pay.PayMpaySigning;

public final class SigningClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;

    public SigningClickListener(PayMpaySigning payMpaySigning) {
        this.activity = payMpaySigning;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity2 baseActivity2;
        baseActivity2 = this.activity;
        // Opens the address screen from this activity with true and 4; the remaining arguments are
        // null.
        baseActivity2.navigateToAddress(baseActivity2, null, true, 4, null);
    }
}
