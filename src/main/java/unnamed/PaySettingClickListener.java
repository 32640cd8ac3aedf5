package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Opens the payment settings; the default card is redrawn on return (request 201).
 */
public final class PaySettingClickListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public PaySettingClickListener(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Started from the page itself, so request 201 comes back to the page's onActivityResult.
        page.startActivityForResult(new Intent(page, MenuPaySetting.class), 201);
    }
}
