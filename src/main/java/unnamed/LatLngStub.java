package unnamed;

import android.os.Parcel;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

/**
 * Abstract handler whose zza acts only on code 1: it reads data through zzc and then throws. Every
 * other code returns false.
 */
public abstract class LatLngStub extends zzb {
    public LatLngStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        if(code != 1) {
            return false;
        }
        zzc.zza(data, LatLng.CREATOR);
        zzc.zzd(data);
        throw null;
    }
}
