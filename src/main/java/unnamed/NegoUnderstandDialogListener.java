/*
 * Closes the dialog on any button press and changes nothing else.
 */
package unnamed;

import android.content.DialogInterface;

public final class NegoUnderstandDialogListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
