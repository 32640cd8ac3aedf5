/*
 * Shows a customer-service help dialog with two buttons. The understand button only dismisses it;
 * the second button, labelled with the refused-by-driver title, opens the PayMpayDriverRefused
 * screen.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.energyworldlmited.save.R;

import unnamed.DialogHelper;

public final class MpayCsHelpClickListener implements View.OnClickListener {

	public final PayMpayConfirmV2 activity;

	public MpayCsHelpClickListener(PayMpayConfirmV2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.app.getString(R.string.mpay_confirm_cs_help_title);
		String msg = activity.app.getString(R.string.mpay_confirm_cs_help_msg);
		DialogHelper.showDialogForResult(activity, title, msg, activity.app.getString(R.string.understand), new DialogDismissListener(), activity.app.getString(R.string.mpay_customer_service_refused_title_bar_title), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Starts PayMpayDriverRefused with a plain intent and no extras; this listener
				// does not dismiss the dialog itself.
				Intent intent = new Intent(activity, PayMpayDriverRefused.class);
				activity.startActivity(intent);
			}
		});
	}
}
