/*
 * Abstract zzb subclass whose zza override reads a MapsEventData from the incoming parcel when the
 * transaction code is 1, and returns false for every other code.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MapsCallbackStub extends zzb {

    public MapsCallbackStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            MapsEventData event = (MapsEventData) zzc.zza(data, MapsEventData.CREATOR);
            zzc.zzd(data);
            throw null;
        }
        return false;
    }
}
