/*
 * Handles a click on the fixed-fare (nego) payment option of the signing edit screen. When the
 * option is blocked, it shows a notice, unchecks the fixed-method button and stops. Otherwise it
 * picks a default nego entry if none is set, applies it, and may show a pre-fare notice.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.PpeNegoMsgBean;

import java.util.Iterator;

public final class NegoClickListener implements View.OnClickListener {
	public final SigningEditFragment screen;
	public NegoClickListener(SigningEditFragment screen) { this.screen = screen; }
	@Override
	public final void onClick(View v) {
		if (screen.isPreFare || (screen.signing.isNegoChgInhibit() && screen.app.currentWork != null && screen.app.currentWork.getWorkId() != null && screen.app.currentWork.getWorkId().length() > 0)) {
			String str = screen.app.getString(R.string.call_car_esigning_bill_nego_pre_fare_diable);
			// The block is also entered when isPreFare alone is true. This check picks the text: a
			// non-empty work id chooses the disable message over the pre-fare one.
			if (screen.app.currentWork != null && screen.app.currentWork.getWorkId() != null && screen.app.currentWork.getWorkId().length() > 0) {
				str = screen.app.getString(R.string.call_car_esigning_bill_nego_pre_fare_disable_msg);
			}
			DialogHelper.showDialogForResult(screen.activity, screen.app.getString(R.string.note), str, screen.app.getString(R.string.understand), new NegoDisableDialogListener());
			// Unchecking keeps the blocked click from leaving the fixed option selected.
			screen.btnMethodFixed.setChecked(false);
			return;
		}
		// Defaults to the first entry, then prefers the first one with neither address disabled;
		// an empty list leaves nego unset.
		if (screen.nego == null && screen.negoMsgs != null && !screen.negoMsgs.isEmpty()) {
			screen.nego = screen.negoMsgs.get(0);
			Iterator it = screen.negoMsgs.iterator();
			while (true) {
				if (!it.hasNext()) {
					break;
				}
				PpeNegoMsgBean next = (PpeNegoMsgBean) it.next();
				if (!next.isOnAddressDisable() && !next.isOffAddressDisable()) {
					screen.nego = next;
					break;
				}
			}
		}
		// Runs even when nego is still null, for example with a null or empty list.
		screen.applyNegoSelection(screen.nego, false);
		// Any layout alpha other than 1.0 shows the pre-fare notice, after the selection has
		// already been applied.
		if (screen.layoutMethodFix.getAlpha() != 1.0f) {
			DialogHelper.showDialogForResult(screen.activity, screen.app.getString(R.string.note), screen.app.getString(R.string.call_car_esigning_bill_nego_pre_fare_msg), screen.app.getString(R.string.understand), new NegoUnderstandDialogListener());
		}
	}
}
