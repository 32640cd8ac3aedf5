/*
 * Dialog button handler whose kind picks the action. Kind 0 re-geocodes the negotiated pick-up
 * address and applies the negotiation for the call-car screen; any other kind finishes the
 * activity hosting a RentHomeFragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CallCarActivity;
import com.obtetec.gettaxi.callcar.CallCarClickListener;
import com.obtetec.gettaxi.rent.mainFragment.RentHomeFragment;

import java.util.concurrent.Executors;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object owner;

	public DialogClickHandler(Object paramActivity, int paramInt) {
		this.kind = paramInt;
		this.owner = paramActivity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		boolean bool;

		int i = this.kind;
		Object obj = this.owner;

		switch (i) {
			case 0:
				BaseActivity2 baseActivity = ((CallCarClickListener) obj).activity;
				bool = CallCarActivity.isRunning;
				// An absent or empty pick-up text means there is nothing to geocode. The
				// negotiation is still applied either way.
				if ((AppSession.dispatchInfo.getNego() != null) && (AppSession.dispatchInfo.getNego().getOnAddress() != null) && (AppSession.dispatchInfo.getNego().getOnAddress().getDisplay().length() > 0)) {
					TaxiApp taxiApp = baseActivity.app;
					new GeocodeTask(taxiApp, new CallCarAddressCallback(baseActivity), taxiApp.networkState.mapApi, true).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{AppSession.dispatchInfo.getNego().getOnAddress().getDisplay()});
				}
				// The geocode runs asynchronously on its own single-thread executor, so applyNego
				// and the dismiss happen before CallCarAddressCallback receives the address.
				CallCarActivity.applyNego(AppSession.dispatchInfo.getNego());
				paramDialogInterface.dismiss();
				return;

			default:
				((RentHomeFragment) obj).requireActivity().finish();
				return;
		}
	}
}
