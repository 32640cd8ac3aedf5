/*
 * Second step of the pay-agree flow. When the driver message sent from PayConfirmCallback returns
 * a non-null string, it closes the first dialog and opens PayagreeConfirmActivity with the address
 * text and a fare message. The fare message fills the pay_agree_confirm_msg template with four
 * values: the balance that matches the current pay method, the updated fare, the previous fare and
 * their difference.
 */
package com.obtetec.gettaxi.pay;

import android.content.Intent;
import android.os.Bundle;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.MPointBalance;

import unnamed.BaseActivity2;
import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class FareConfirmCallback implements ResultCallback5
{

    public final PayagreeDialogClickListener.PayConfirmCallback owner;
    
    public FareConfirmCallback(PayagreeDialogClickListener.PayConfirmCallback con)
    {
     owner=con;   
    }
	@Override
	public void onResult(Object obj) {
		String msg = (String)obj;
		DialogHelper.dismissProgressDialog();
		// On a null message the progress dialog is already dismissed, and the first dialog stays
		// open.
		if (msg == null)
			return;
		owner.dialog.dismiss();
		Intent intent = new Intent(owner.outer.activity, PayagreeConfirmActivity.class);
		Bundle b = new Bundle();
		b.putString("addressMsg", owner.addressText.toString());
		
		BaseActivity2 baseactivity2 = owner.outer.activity;
		MPointBalance mpointbalance = PayagreeActivity.mPointBalance;
		String msg2 = "";
		// Pay methods 7, 5 and 4 pick the prepay, MPoint and signing prepay balances. Any other
		// method replaces @balance with an empty string.
		if (baseactivity2.app.currentWork.getPayState().getPaymethod() == 7)
    		msg2 = String.valueOf(PayagreeActivity.prePayBalance.getBalance());
    	else if (owner.outer.activity.app.currentWork.getPayState().getPaymethod() == 5)
    		msg2 = String.valueOf(PayagreeActivity.mPointBalance.getBalance());
    	else if (owner.outer.activity.app.currentWork.getPayState().getPaymethod() == 4)
    		msg2 = String.valueOf(PayagreeActivity.signingPrePayBalance.getBalance());
		
		PayagreeActivity activity = owner.outer.activity;
		msg2 = activity.app.getString(R.string.pay_agree_confirm_msg).replace("@balance", msg2);
		msg2 = msg2.replace("@fare", String.valueOf(activity.updatedFare.getFare()));
		msg2 = msg2.replace("@oldfare", String.valueOf(activity.preFare.getFare()));
		// Example: an updated fare of 250 and a previous fare of 200 give @difference 50; a lower
		// updated fare gives a negative number.
		int diff = activity.updatedFare.getFare();
		diff = diff - activity.preFare.getFare();
		msg2 = msg2.replace("@difference", String.valueOf(diff));
		
		b.putString("fareMsg", msg2);
		
		intent.putExtras(b);
		// The confirmation screen is started for a result with request code 0.
		activity.startActivityForResult(intent, 0);
	}

}
