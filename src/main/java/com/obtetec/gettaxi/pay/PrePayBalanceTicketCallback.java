/*
 * Writes the same prePayBalance field as PrePayBalanceCallback, so whichever query finishes last
 * wins; null results are ignored.
 */
package com.obtetec.gettaxi.pay;

import com.obtetec.gettaxi.bean.PrePayBalanceP2;

import unnamed.ResultCallback;

public final class PrePayBalanceTicketCallback implements ResultCallback {

	@Override
	public final void onResult(Object result) {
		PrePayBalanceP2 balance = (PrePayBalanceP2) result;
		if (balance != null) {
			PayagreeActivity.prePayBalance = balance;
		}
		
	}

}
