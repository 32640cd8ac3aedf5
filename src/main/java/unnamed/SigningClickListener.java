package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMainPage;
import com.obtetec.gettaxi.pay.PayMpaySigning;

/**
 * On the signing screen it calls a prepaid taxi from the address screen; on the payment hub it
 * opens the signing screen.
 */
public final class SigningClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;
    public final PayMpayMainPage page;

    public SigningClickListener(PayMpaySigning payMpaySigning) {
        this.activity = payMpaySigning;
        this.page = null;
    }

    public SigningClickListener(PayMpayMainPage page) {
        this.activity = null;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        if (this.page != null) {
            this.page.startActivity(new Intent(this.page, PayMpaySigning.class));
            return;
        }
        BaseActivity2 baseActivity2;
        baseActivity2 = this.activity;
        // Opens the address screen from this activity with true and 4; the remaining arguments are
        // null.
        baseActivity2.navigateToAddress(baseActivity2, null, true, 4, null);
    }
}
