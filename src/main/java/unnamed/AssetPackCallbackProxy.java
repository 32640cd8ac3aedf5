/*
 * Binder proxy for the asset pack extraction callback interface; sendBundle writes one Bundle into
 * a parcel from the base class and transacts it with code 3.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AssetPackCallbackProxy extends IpcProxyBase {
    public AssetPackCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    public final void sendBundle(Bundle bundle) {
        Parcel parcel = obtainParcel();
        int i = ParcelSupport.initFlag;
        // The leading 1 marks a non-null Bundle ahead of its contents.
        parcel.writeInt(1);
        bundle.writeToParcel(parcel, 0);
        transact(3, parcel);
    }
}
