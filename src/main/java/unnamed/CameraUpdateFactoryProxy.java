/*
 * Binder client proxy for camera-update factory calls. Each method builds a request Parcel from
 * zza(), writes its arguments in a fixed order, and sends it with zzJ under a method-specific
 * transaction code. It then hands the reply Parcel to ObjectWrapperReader to produce the result.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactoryProxy extends com.google.android.gms.internal.maps.zza implements CameraUpdateFactoryDelegate {
    @Override
    public final ObjectWrapperResult newLatLngZoom(LatLng latLng, float f) {
        Parcel data = zza();
        // Argument order (the LatLng, then the zoom float) must match the order the remote side
        // reads them.
        zzc.zze(data, latLng);
        data.writeFloat(f);
        Parcel reply = zzJ(9, data);
        return ObjectWrapperReader.read(reply);
    }

    @Override
    public final ObjectWrapperResult scrollBy(float f, float f2) {
        Parcel data = zza();
        data.writeFloat(f);
        data.writeFloat(f2);
        Parcel reply = zzJ(3, data);
        return ObjectWrapperReader.read(reply);
    }

    /**
     * The binder and descriptor string are kept by the base class and used by zza and zzJ.
     */
    public CameraUpdateFactoryProxy(IBinder binder, String str) {
        super(binder, str);
    }

    @Override
    public final ObjectWrapperResult newLatLngBounds(LatLngBounds latLngBounds, int i) {
        Parcel data = zza();
        zzc.zze(data, latLngBounds);
        data.writeInt(i);
        Parcel reply = zzJ(10, data);
        return ObjectWrapperReader.read(reply);
    }
}
