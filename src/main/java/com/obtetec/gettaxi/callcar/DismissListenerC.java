/*
 * Dialog button handler that does nothing but close the dialog it belongs to.
 */
package com.obtetec.gettaxi.callcar;

import android.content.DialogInterface;

public final class DismissListenerC implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
