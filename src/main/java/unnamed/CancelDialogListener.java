/*
 * Dialog button listener that dismisses the dialog whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
