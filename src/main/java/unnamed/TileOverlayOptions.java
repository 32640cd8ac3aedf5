/*
 * Parcelable tile overlay settings written in the SafeParcel field layout. The no-argument
 * constructor sets visible and fadeIn to true and transparency to 0, while zIndex starts at 0.
 * writeToParcel writes fields 2 to 6 inside one object header.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.maps.zzaz;

public final class TileOverlayOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new TileOverlayOptionsCreator();
    public zzaz tileProvider;
    public float zIndex;
    public boolean visible;
    public boolean fadeIn;
    public float transparency;

    public TileOverlayOptions() {
        this.visible = true;
        this.fadeIn = true;
        this.transparency = 0.0f;
    }

    @NonNull
    public final void tileProvider(@NonNull TileSource tileSource) {
        // Wraps the source in a TileProviderWrapper so that it can be sent in the parcel as a
        // binder.
        this.tileProvider = new TileProviderWrapper(tileSource);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int u = SafeParcelWriter.beginObjectHeader(20293, parcel);
        IInterface provider = this.tileProvider;
        // A null provider is written as a null binder rather than skipped.
        SafeParcelWriter.writeIBinder(parcel, 2, provider == null ? null : provider.asBinder());
        boolean z = this.visible;
        // Booleans are written as the int 1 or 0.
        SafeParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(z ? 1 : 0);
        float f = this.zIndex;
        SafeParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeFloat(f);
        boolean z2 = this.fadeIn;
        SafeParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(z2 ? 1 : 0);
        float f2 = this.transparency;
        SafeParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeFloat(f2);
        SafeParcelWriter.finishObjectHeader(u, parcel);
    }

    /**
     * Leaves every field at its Java default: visible and fadeIn are false and there is no
     * provider.
     */
    public TileOverlayOptions(int i) {}
}
