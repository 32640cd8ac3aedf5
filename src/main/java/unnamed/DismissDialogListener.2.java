package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
