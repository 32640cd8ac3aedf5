/*
 * Applies a condition chosen in a dialog. It records the business index and pay UI in the shared
 * dispatch info, selects the condition on the activity, and stores the coupon code and the
 * per-fleet choice in preferences before dismissing the dialog. For an auto condition that has a
 * call-flag message, it also shows a note; acknowledging that note sets the coupon to "VVIP" and
 * reapplies the coupon.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;
import android.os.BaseBundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Condition;

import unnamed.AppSession;
import unnamed.DialogHelper;
import unnamed.PrefUtils;

public final class ConditionSelectListener implements DialogInterface.OnClickListener {
	public final CallCarActivity activity;
	public final int payUi;
	public final int index;
	public final Condition conditionItem;
	public final String couponCode;

	public ConditionSelectListener(CallCarActivity activity, int index, Condition conditionItem, int payUi,
							String couponCode) {
		this.activity = activity;
		this.index = index;
		this.conditionItem = conditionItem;
		this.payUi = payUi;
		this.couponCode = couponCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppSession.dispatchInfo.setBusinessIndex(index);
		final Condition condition = conditionItem;
		activity.selectCondition(condition.getCode());
		AppSession.dispatchInfo.setPayMethodUi(payUi);
		BaseBundle bundle = activity.app.pendingExtras;
		if (bundle != null) {
			// Overwrites any pending "condition" extra with null, and is skipped when there are no
			// pending extras.
			bundle.putString("condition", null);
		}
		activity.couponPrefs.edit().putString("coupon", couponCode).apply();
		activity.selectCondition(condition.getCode());
		// Stores the condition code under the fleet id, and the pay UI under the fleet id plus the
		// condition code. For example, fleet "F1" with condition "C2" writes "F1"→"C2" and
		// "F1_C2"→payUi.
		activity.businessPrefs.edit().putString(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId(), AppSession.dispatchInfo.getSelectedCondition().getCode()).putInt(AppSession.dispatchInfo.getSelectedBusiness().getBfleetId() + "_" + AppSession.dispatchInfo.getSelectedCondition().getCode(), AppSession.dispatchInfo.getSelectedPayMethod().getPayUi()).apply();
		activity.businessTabs.h(index).a();

		if (AppSession.dispatchInfo.getSelectedCondition().isAutoCond() && CallCarActivity.getCallFlagMessage(activity,AppSession.dispatchInfo.getCoupon().getCallflag()).length() > 0) {
			DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note), CallCarActivity.getCallFlagMessage(activity,AppSession.dispatchInfo.getCoupon().getCallflag()), activity.app.getString(R.string.understand), null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PrefUtils.putString(activity.couponPrefs, "coupon", "VVIP");
					activity.applyCoupon();
					dialog.dismiss();
				}
			}, false, null);
		}
		// Runs whether or not the note was shown.
		dialog.dismiss();
	}
}
