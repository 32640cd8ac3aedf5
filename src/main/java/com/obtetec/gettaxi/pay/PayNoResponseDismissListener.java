/*
 * Dialog click handler for the no-response note in the pay flow; it only dismisses the dialog.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

public final class PayNoResponseDismissListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
