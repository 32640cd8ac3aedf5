/*
 * Parcelable that carries a binder: the constructor wraps it into a client holder, and writing
 * emits that client's binder as field 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class BinderParcel extends BaseParcelable {
    @NonNull
    public static final Parcelable.Creator<BinderParcel> CREATOR = new BinderHolderParcelCreator();
    @NonNull
    public final ClientHolder client;

    public BinderParcel(IBinder iBinder) {
        this.client = new ClientHolder(WrappedObject.factory.fromBinder(iBinder));
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeIBinder(parcel, 2, this.client.client.asBinder());
        // The header must be closed with the position returned when it was opened, after every
        // field is written.
        ParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
