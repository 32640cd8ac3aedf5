/*
 * Binder stub base that decodes incoming transactions. For code 2 it reads a CarInfo2 from the
 * parcel and hands it to onUploadBatches. That hand-off casts this object, so a concrete subclass
 * must also implement UploadBatchesCallback or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzbm;
import com.google.android.gms.internal.measurement.zzbn;

public abstract class ParcelableServiceStub extends zzbm implements ServiceCallback {


    public ParcelableServiceStub(String str) {
        super(str);
    }

    // Handles transaction code 2, which carries a single parcelable argument
    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) {
        if(code == 2) {
            CarInfo2 carInfo2 = (CarInfo2)zzbn.zzb(parcel, CarInfo2.CREATOR);
            zzbn.zzf(parcel);
            ((UploadBatchesCallback)this).onUploadBatches(carInfo2);
            return true;
        }
        // Any other code returns false, reporting the transaction as not handled here.
        return false;
    }
}
