/*
 * Dialog button handler that does nothing except dismiss its dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class NegoDisableDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
