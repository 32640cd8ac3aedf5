/*
 * Dialog button listener that closes the dialog it was attached to, whichever button was pressed.
 */
package com.obtetec.gettaxi.pay;

import android.content.DialogInterface;

public final class DismissDialogListener implements
DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
