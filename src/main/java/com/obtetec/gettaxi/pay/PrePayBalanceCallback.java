/*
 * Stores a non-null prepaid balance in PayagreeActivity.prePayBalance; a null result keeps the old
 * value, and no progress dialog is closed.
 */
package com.obtetec.gettaxi.pay;

import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import unnamed.ResultCallback;

public final class PrePayBalanceCallback implements ResultCallback {

	@Override
	public final void onResult(Object result) {
		PrePayBalanceP2 balance = (PrePayBalanceP2) result;
		if (balance != null) {
			PayagreeActivity.prePayBalance = balance;
		}
	}

}
