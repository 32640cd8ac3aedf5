package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.menu.MenuPaySetting;
import com.obtetec.gettaxi.pay.PayNewCreditCard;

/**
 * Opens the new credit card screen; request 110 reloads the lists once a card is saved.
 */
public final class PaySettingNewCardListener implements View.OnClickListener {
    public final MenuPaySetting paySetting;

    public PaySettingNewCardListener(MenuPaySetting paySetting) {
        this.paySetting = paySetting;
    }

    @Override
    public final void onClick(View view) {
        // The result comes back to the settings screen under request 110.
        paySetting.startActivityForResult(new Intent(paySetting, PayNewCreditCard.class), 110);
    }
}
