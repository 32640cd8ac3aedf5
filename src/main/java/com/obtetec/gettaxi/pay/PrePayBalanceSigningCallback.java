/*
 * Closes the progress dialog on any result, then stores a non-null balance in
 * PayagreeActivity.signingPrePayBalance for the pay-method-4 query.
 */
package com.obtetec.gettaxi.pay;

import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import unnamed.DialogHelper;
import unnamed.ResultCallback;

public final class PrePayBalanceSigningCallback implements ResultCallback {

	@Override
	public final void onResult(Object result) {
		PrePayBalanceP2 balance = (PrePayBalanceP2) result;
		DialogHelper.dismissProgressDialog();
		if (balance != null) {
			PayagreeActivity.signingPrePayBalance = balance;
		}
	}

}
