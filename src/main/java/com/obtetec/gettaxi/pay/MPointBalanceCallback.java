/*
 * Closes the progress dialog, then stores a non-null point balance in PayagreeActivity's static
 * field; a null result keeps the previous balance.
 */
package com.obtetec.gettaxi.pay;

import com.obtetec.gettaxi.data.MPointBalance;

import unnamed.DialogHelper;
import unnamed.ResultCallback5;

public final class MPointBalanceCallback implements ResultCallback5 {

	@Override
	public final void onResult(Object result) {
		MPointBalance balance = (MPointBalance) result;
		DialogHelper.dismissProgressDialog();
		if (balance != null) {
			PayagreeActivity.mPointBalance = balance;
		}
		
	}

}
