/*
 * Decodes incoming binder callback transactions by code and reads each one's int and Bundle
 * arguments from the parcel. It then checks the parcel was fully read, and either completes the
 * pending task and logs or forwards to abstract hooks. Codes 2, 3, 4, 6, 8, 10, 13, 14 and 15 call
 * finishTask on the service connection with taskSource and log a line. Code 5 goes to
 * onGetSessionStates, 7 to onError, 11 to onKeepAlive and 12 to onGetChunkFileDescriptor. The
 * casts to RetryableTask throw ClassCastException unless the concrete subclass is one.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.assetpacks.AssetPackServiceImpl;

import java.util.ArrayList;

public abstract class AssetPackCallbackStub extends BinderCallbackBase implements AssetPackServiceCallback {
    public AssetPackCallbackStub(String str) {
        super(str);
    }

    // Unmarshals one callback transaction; unknown codes are reported as not handled.
    @Override // unnamed.BinderCallbackBase
    public final boolean dispatchTransaction(int i, Parcel parcel) {
        // Code 2 carries an int then a Bundle; only the int is logged, as the start-download id.
        if (i == 2) {
            int readInt = parcel.readInt();
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // The Bundle is read so the parcel is consumed before ensureConsumed checks it, even
            // though its contents go unused here.
            Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel);
            ParcelHelper.ensureConsumed(parcel);
            ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
            AssetPackServiceImpl.logger.log("onStartDownload(%d)", Integer.valueOf(readInt));
            return true;
        } else if (i == 3) {
            int readInt2 = parcel.readInt();
            Parcelable.Creator<Bundle> creator2 = Bundle.CREATOR;
            Bundle bundle2 = (Bundle) ParcelHelper.readParcelable(parcel);
            ParcelHelper.ensureConsumed(parcel);
            ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
            AssetPackServiceImpl.logger.log("onCancelDownload(%d)", Integer.valueOf(readInt2));
            return true;
        } else if (i != 4) {
            if (i != 5) {
                if (i == 6) {
                    Parcelable.Creator<Bundle> creator3 = Bundle.CREATOR;
                    Bundle bundle3 = (Bundle) ParcelHelper.readParcelable(parcel);
                    Bundle bundle4 = (Bundle) ParcelHelper.readParcelable(parcel);
                    ParcelHelper.ensureConsumed(parcel);
                    ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
                    // Only the first Bundle is inspected, for module name, slice id, chunk number
                    // and session id; the second is read but not used.
                    AssetPackServiceImpl.logger.log("onNotifyChunkTransferred(%s, %s, %d, session=%d)", bundle3.getString("module_name"), bundle3.getString("slice_id"), Integer.valueOf(bundle3.getInt("chunk_number")), Integer.valueOf(bundle3.getInt("session_id")));
                    return true;
                } else if (i == 7) {
                    Parcelable.Creator<Bundle> creator4 = Bundle.CREATOR;
                    Bundle bundle5 = (Bundle) ParcelHelper.readParcelable(parcel);
                    ParcelHelper.ensureConsumed(parcel);
                    // Unlike most codes, an error is not completed here; what happens to the task
                    // is left to the onError implementation.
                    onError(bundle5);
                    return true;
                } else if (i != 8) {
                    // Codes 9, 1 and anything below 2 or above 15 reach the default and return
                    // false.
                    switch (i) {
                        case 10:
                            Parcelable.Creator<Bundle> creator5 = Bundle.CREATOR;
                            Bundle bundle6 = (Bundle) ParcelHelper.readParcelable(parcel);
                            Bundle bundle7 = (Bundle) ParcelHelper.readParcelable(parcel);
                            ParcelHelper.ensureConsumed(parcel);
                            ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
                            AssetPackServiceImpl.logger.log("onNotifySessionFailed(%d)", Integer.valueOf(bundle6.getInt("session_id")));
                            return true;
                        case 11:
                            Parcelable.Creator<Bundle> creator6 = Bundle.CREATOR;
                            Bundle bundle8 = (Bundle) ParcelHelper.readParcelable(parcel);
                            Bundle bundle9 = (Bundle) ParcelHelper.readParcelable(parcel);
                            ParcelHelper.ensureConsumed(parcel);
                            onKeepAlive(bundle8, bundle9);
                            return true;
                        case 12:
                            Parcelable.Creator<Bundle> creator7 = Bundle.CREATOR;
                            Bundle bundle10 = (Bundle) ParcelHelper.readParcelable(parcel);
                            Bundle bundle11 = (Bundle) ParcelHelper.readParcelable(parcel);
                            ParcelHelper.ensureConsumed(parcel);
                            onGetChunkFileDescriptor(bundle10, bundle11);
                            return true;
                        case 13:
                            Parcelable.Creator<Bundle> creator8 = Bundle.CREATOR;
                            Bundle bundle12 = (Bundle) ParcelHelper.readParcelable(parcel);
                            Bundle bundle13 = (Bundle) ParcelHelper.readParcelable(parcel);
                            ParcelHelper.ensureConsumed(parcel);
                            ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
                            AssetPackServiceImpl.logger.log("onRequestDownloadInfo()");
                            return true;
                        case 14:
                            Parcelable.Creator<Bundle> creator9 = Bundle.CREATOR;
                            Bundle bundle14 = (Bundle) ParcelHelper.readParcelable(parcel);
                            Bundle bundle15 = (Bundle) ParcelHelper.readParcelable(parcel);
                            ParcelHelper.ensureConsumed(parcel);
                            ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
                            AssetPackServiceImpl.logger.log("onRemoveModule()");
                            return true;
                        case 15:
                            Parcelable.Creator<Bundle> creator10 = Bundle.CREATOR;
                            Bundle bundle16 = (Bundle) ParcelHelper.readParcelable(parcel);
                            ParcelHelper.ensureConsumed(parcel);
                            ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
                            AssetPackServiceImpl.logger.log("onCancelDownloads()");
                            return true;
                        default:
                            return false;
                    }
                } else {
                    Parcelable.Creator<Bundle> creator11 = Bundle.CREATOR;
                    Bundle bundle17 = (Bundle) ParcelHelper.readParcelable(parcel);
                    Bundle bundle18 = (Bundle) ParcelHelper.readParcelable(parcel);
                    ParcelHelper.ensureConsumed(parcel);
                    ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
                    AssetPackServiceImpl.logger.log("onNotifyModuleCompleted(%s, sessionId=%d)", bundle17.getString("module_name"), Integer.valueOf(bundle17.getInt("session_id")));
                    return true;
                }
            }
            // Reached only for code 5, whose payload is a typed list of Bundles rather than an int
            // and a Bundle.
            ArrayList createTypedArrayList = parcel.createTypedArrayList(Bundle.CREATOR);
            ParcelHelper.ensureConsumed(parcel);
            onGetSessionStates(createTypedArrayList);
            return true;
        } else {
            // Code 4 has the same shape as codes 2 and 3: an int, logged as the session id, then
            // an unused Bundle.
            int readInt3 = parcel.readInt();
            Parcelable.Creator<Bundle> creator12 = Bundle.CREATOR;
            Bundle bundle19 = (Bundle) ParcelHelper.readParcelable(parcel);
            ParcelHelper.ensureConsumed(parcel);
            ((RetryableTask) this).service.connection.finishTask(((RetryableTask) this).taskSource);
            AssetPackServiceImpl.logger.log("onGetSession(%d)", Integer.valueOf(readInt3));
            return true;
        }
    }
}
