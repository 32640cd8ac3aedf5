/*
 * Dialog click listener that dismisses the dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.pay.PayMpayConfirmV2;

public final class DismissOnClickListener2 implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    @SuppressWarnings("unused")
    int defaultCode = PayMpayConfirmV2.DEFAULT_CODE;
    dialog.dismiss();
  }
}
