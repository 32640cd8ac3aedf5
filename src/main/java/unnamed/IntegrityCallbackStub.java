/*
 * Binder stub for the callback descriptor passed to the superclass, routing one transaction code
 * to onResult.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class IntegrityCallbackStub extends BinderStubBase implements ResultCallbackStub {
	public IntegrityCallbackStub() {
		super("com.google.android.play.core.integrity.protocol.IIntegrityServiceCallback");
	}

	@Override
	public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
		// Only code 2 is handled: its Bundle is read, the parcel is checked for leftover data,
		// then onResult runs. Returning false tells the caller the code was not consumed.
		if (i != 2) {
			return false;
		}
		Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
		Bundle bundle = (Bundle) BinderParcels.readTyped(parcel);
		BinderParcels.enforceNoDataAvail(parcel);
		onResult(bundle);
		return true;
	}
}
