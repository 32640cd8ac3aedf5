package unnamed;

import android.content.DialogInterface;

/**
 * Any button simply dismisses the dialog.
 */
public final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
