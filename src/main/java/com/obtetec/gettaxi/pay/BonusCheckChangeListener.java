/*
 * Reacts to the bonus check box on the driver-refused payment screen. Checking it sends the first
 * six characters of the selected card number to an IinInfoTask on a new single-thread executor and
 * shows a waiting dialog. The result then either sets the activity's pendingFlag or unchecks the
 * box again with a note. Unchecking only clears pendingFlag.
 */
package com.obtetec.gettaxi.pay;

import android.widget.CompoundButton;

import com.energyworldlmited.save.R;

import java.util.concurrent.Executors;

import unnamed.DialogHelper;
import unnamed.IinInfoTask;
import unnamed.ResultCallback5;

public final class BonusCheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
	public final PayMpayDriverRefused activity;
	
	public BonusCheckChangeListener(PayMpayDriverRefused activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Only a check starts the lookup; pendingFlag is later copied into couponState.useBonus
		// when a card payment is made.
		if (arg1) {
			new IinInfoTask(activity.app, new ResultCallback5() {
				
				@Override
				public void onResult(Object obj) {
					IinInfoTask.IinInfo iinInfo = (IinInfoTask.IinInfo)obj;
					// A null result is handled the same way as a card without a valid bonus.
					if (iinInfo != null && iinInfo.bonusValid) {
						activity.pendingFlag = true;
					} else {
						activity.pendingFlag = false;
						activity.bonusCheckBox.setChecked(false);
						DialogHelper.showOkDialog(activity, activity.app.getString(R.string.note), activity.app.getString(R.string.call_car_no_bonus));
					}
					DialogHelper.dismissProgressDialog();
				}
			}).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[] {activity.selectedCard.getCardNum().substring(0, 6)});
			// The progress dialog is shown after the task has been started, and the callback
			// dismisses it in both branches.
			DialogHelper.showProgressDialog(activity, activity.app.getString(R.string.waiting));
			
		} else {
			activity.pendingFlag = false;
		}
	}
}
