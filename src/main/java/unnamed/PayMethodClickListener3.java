/*
 * Opens the MPay method selection from the PayMpayDriverRefused screen. It passes the app's list
 * of method items and the screen's current choices.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.MPayMethodItem;
import com.obtetec.gettaxi.pay.PayMpayDriverRefused;

import java.util.ArrayList;

public final class PayMethodClickListener3 implements View.OnClickListener {

	public final PayMpayDriverRefused activity;

	public PayMethodClickListener3(PayMpayDriverRefused activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		BaseActivity2 activity = this.activity;
		int i = PayMpayDriverRefused.DEFAULT_PAY_TYPE;
		ArrayList<MPayMethodItem> mMPayMethodItem = activity.app.selectedPayMethod.mMPayMethodItem;
		PayMpayDriverRefused refusedActivity = this.activity;
		// The selected method, card, signing, nego and pay mode are read from the activity at
		// click time, so the picker gets the latest choices. The activity is also passed as the
		// first argument.
		activity.openMPaySelect(activity, mMPayMethodItem, refusedActivity.selectedPayMethod, refusedActivity.selectedCard, refusedActivity.selectedSigning, refusedActivity.selectedNego, refusedActivity.payMode, false);
	}
}
