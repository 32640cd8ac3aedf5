/*
 * Parcelable request holding a version, an account accessor binder, a BindingUpdate and two flags,
 * written in the numbered-field parcel layout. ConnectionRequestCreator is the registered CREATOR.
 * Equality looks only at the BindingUpdate and at the account accessors obtained from the two
 * binders, not at the version or the flags.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionRequest extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionRequest> CREATOR = new ConnectionRequestCreator();
    public final int version;
    public final IBinder accountAccessorBinder;
    public final BindingUpdate accountInfo;
    public final boolean first;
    public final boolean second;

    public ConnectionRequest(int version, IBinder iBinder, BindingUpdate accountInfo, boolean first, boolean second) {
        this.version = version;
        this.accountAccessorBinder = iBinder;
        this.accountInfo = accountInfo;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionRequest)) {
            return false;
        }
        ConnectionRequest connectionRequest = (ConnectionRequest) obj;
        if (!this.accountInfo.equals(connectionRequest.accountInfo)) {
            return false;
        }
        AccountAccessor otherAccessor = null;
        IBinder iBinder = this.accountAccessorBinder;
        AccountAccessor ownAccessor;
        // A null binder gives a null accessor. The other request's binder is resolved the same way
        // below, so both sides are compared as AccountAccessor values.
        if (iBinder == null) {
            ownAccessor = null;
        } else {
            int code = AccountAccessor.Stub.INTERFACE_CODE;
            // Use the local implementation if present, else wrap the binder in a proxy
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            ownAccessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface
                    : new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
        }
        IBinder iBinder2 = connectionRequest.accountAccessorBinder;
        if (iBinder2 != null) {
            int code = AccountAccessor.Stub.INTERFACE_CODE;
            IInterface localInterface = iBinder2.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            otherAccessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface
                    : new AccountAccessorProxy(iBinder2, "com.google.android.gms.common.internal.IAccountAccessor");
        }
        return ObjectEquality.equal(ownAccessor, otherAccessor);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObjectHeader must be passed to finishObjectHeader after
        // the last field. Fields go out in id order 1 to 5.
        int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
        // Each writeHeader(parcel, id, 4) announces a 4-byte value, so exactly one writeInt must
        // follow it.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        // Field 2 is the raw binder and field 3 the BindingUpdate, written with the caller's
        // parcel flags i.
        ParcelWriter.writeIBinder(parcel, 2, this.accountAccessorBinder);
        ParcelWriter.writeParcelable(parcel, 3, this.accountInfo, i, false);
        ParcelWriter.writeHeader(parcel, 4, 4);
        // Booleans go out as ints, 1 for true and 0 for false.
        parcel.writeInt(this.first ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.second ? 1 : 0);
        ParcelWriter.finishObjectHeader(headerPosition, parcel);
    }
}
