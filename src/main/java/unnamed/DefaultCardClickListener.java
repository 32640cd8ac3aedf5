package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Opens the card settings to change the default card; it is redrawn on return (request 201).
 */
public final class DefaultCardClickListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public DefaultCardClickListener(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // "toSetCredit" makes the settings screen open on the card choice.
        Intent intent = new Intent(page, MenuPaySetting.class);
        intent.putExtra("toPage", "toSetCredit");
        // The page recognises the return by 201, so both places must use the same code.
        page.startActivityForResult(intent, 201);
    }
}
