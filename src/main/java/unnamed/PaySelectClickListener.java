/*
 * Opens the payment selection screen for a result with request code 1, so the choice returns to
 * the owner under that code. The extras carry the method list, the saved method index, the current
 * pay tab, fixed lock flags and isPreFare set to true. A card id, signing bean and nego bean are
 * added only when the selected method calls for them.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.bean.PayBasicBean;
import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.pay.select.PaySelectActivity;

public final class PaySelectClickListener implements View.OnClickListener {
    public final TravelHelpFragment owner;

    public PaySelectClickListener(TravelHelpFragment owner) { this.owner = owner; }

    @Override
    public final void onClick(View view) {
        Intent PaySelectintent = new Intent(owner.activity, PaySelectActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("mpaymethod", owner.payMethodItems);
        // The saved index falls back to 0 when MPayIndex was never stored.
        b.putInt("selected_paymethod", Integer.valueOf(owner.prefs.getInt("MPayIndex", 0)).intValue());
        b.putInt("selectedPayTabPosition", Integer.valueOf(owner.payType).intValue());
        b.putBoolean("islockOther", true);
        b.putBoolean("isLockThirdPay", false);

        MPayMethodItem mf_slectMPayMethodItem = owner.selectedPayMethod;
        // The card id is added only for a selected method of type 1 whose card and id are both
        // present; otherwise the extra is absent.
        if (mf_slectMPayMethodItem != null && mf_slectMPayMethodItem.getmType() == 1) {
            PayBasicBean card = owner.payCard;
            if (card != null && card.getId() != null) {
                b.putString("selected_card_id", owner.payCard.getId());
            }
        }

        MPayMethodItem mf_slectMPayMethodItem2 = owner.selectedPayMethod;
        // equals is called on the code, so a non-null selected method needs a non-null code here.
        if (mf_slectMPayMethodItem2 != null && mf_slectMPayMethodItem2.getmCode().equals("signing")) {
            if (owner.app.couponState.signingBean != null) {
                b.putSerializable("signing", owner.app.couponState.signingBean);
            }
        }
		// The nego bean is checked apart from the signing bean, so either, both or neither may be
		// sent.
		MPayMethodItem methodItem = owner.selectedPayMethod;
		if (methodItem != null && methodItem.getmCode().equals("signing") && owner.app.couponState.negoBean != null) {
			b.putSerializable("nego", owner.app.couponState.negoBean);
		}
        b.putBoolean("isPreFare", true);

        PaySelectintent.putExtras(b);
        owner.startActivityForResult(PaySelectintent, 1);
    }
}
