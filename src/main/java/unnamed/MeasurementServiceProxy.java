/*
 * Client-side Binder proxy for the measurement service. Each method gets a fresh request parcel
 * from zza and writes its arguments in a fixed order. It then sends a numbered transaction. zzc is
 * used when nothing comes back. zzP is used when a reply parcel is read and then recycled. The
 * remote side reads fields in the same order, so the order of writes and the transaction number of
 * each method must not change.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzbn;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends zzbl implements MeasurementServiceInterface {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The descriptor string names the remote Binder interface. Transactions are accepted only
        // when it matches the descriptor the service declares.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override // unnamed.MeasurementServiceInterface
    public final List getConditionalUserProperties(String str, String str2, String str3) {
        Parcel data = zza();
        // The first string slot is always written as null, whatever str holds.
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        // After the typed list is read, the reply parcel is recycled, so the returned list does
        // not depend on it.
        Parcel reply = zzP(17, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void setDefaultEventParameters(Bundle bundle, AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        // zzbn.zzc writes each object argument in parameter order: the bundle first, then the app
        // metadata.
        zzbn.zzc(data, bundle);
        zzbn.zzc(data, appMetadataParcel);
        zzc(19, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void addConditionalUserProperty(SearchParams searchParams, AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        // Same layout as setDefaultEventParameters: the request object first, then the metadata,
        // sent as a different transaction.
        zzbn.zzc(data, searchParams);
        zzbn.zzc(data, appMetadataParcel);
        zzc(1, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void setUserAttribute(ParcelAmount parcelAmount, AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, parcelAmount);
        zzbn.zzc(data, appMetadataParcel);
        zzc(2, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void resetAnalyticsData(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        // resetAnalyticsData, endSession, resetSession, onActivityStart, logOutAnalytics,
        // disableAnalytics and initialize each send only the metadata and differ only in their
        // transaction number.
        zzbn.zzc(data, appMetadataParcel);
        zzc(27, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void endSession(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzc(18, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void resetSession(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzc(25, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final List getUserProperties(String str, String str2, boolean z, AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        data.writeString(str);
        data.writeString(str2);
        int i = zzbn.zza;
        // The boolean goes over the wire as an int: 1 for true, 0 for false.
        data.writeInt(z ? 1 : 0);
        zzbn.zzc(data, appMetadataParcel);
        Parcel reply = zzP(14, data);
        // The reply is decoded into a list of ParcelAmount items with its CREATOR.
        ArrayList createTypedArrayList = reply.createTypedArrayList(ParcelAmount.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void onActivityStart(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzc(6, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void logOutAnalytics(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzc(26, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void registerEventCallback(AppMetadataParcel appMetadataParcel, EventCallback eventCallback) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        // Here the callback is written with zzc, like a data object, while registerListener and
        // logEvent write theirs with zzd.
        zzbn.zzc(data, eventCallback);
        zzc(30, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final BundleParcelable getAppInstanceId(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        Parcel reply = zzP(21, data);
        // A single parcelable is read from the reply with zzbn.zzb, then the reply is recycled.
        BundleParcelable bundleParcelable = (BundleParcelable) zzbn.zzb(reply, BundleParcelable.CREATOR);
        reply.recycle();
        return bundleParcelable;
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void setConditionalUserProperty(ConditionalUserPropertyParcel conditionalUserPropertyParcel, AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, conditionalUserPropertyParcel);
        zzbn.zzc(data, appMetadataParcel);
        zzc(12, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void disableAnalytics(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzc(4, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final List getUserPropertyValues(String str, String str2, String str3, boolean z) {
        Parcel data = zza();
        // As in getConditionalUserProperties, the first string slot is written as null, with the
        // boolean added at the end.
        data.writeString(null);
        data.writeString(str2);
        data.writeString(str3);
        int i = zzbn.zza;
        data.writeInt(z ? 1 : 0);
        Parcel reply = zzP(15, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ParcelAmount.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.MeasurementServiceInterface
    public final List getConditionalUserPropertiesForApp(String str, String str2, AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        // Both strings precede the metadata, which is written last.
        data.writeString(str);
        data.writeString(str2);
        zzbn.zzc(data, appMetadataParcel);
        Parcel reply = zzP(16, data);
        ArrayList createTypedArrayList = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void registerListener(AppMetadataParcel appMetadataParcel, ItemList itemList, ServiceCallback serviceCallback) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzbn.zzc(data, itemList);
        // zzd writes the callback argument, which differs from the zzc used for the item list
        // before it.
        zzbn.zzd(data, serviceCallback);
        zzc(29, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void logEvent(AppMetadataParcel appMetadataParcel, Bundle bundle, ResultCallback4 resultCallback4) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzbn.zzc(data, bundle);
        zzbn.zzd(data, resultCallback4);
        zzc(31, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void initialize(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        zzc(20, data);
    }

    @Override // unnamed.MeasurementServiceInterface
    public final String getCurrentScreenName(AppMetadataParcel appMetadataParcel) {
        Parcel data = zza();
        zzbn.zzc(data, appMetadataParcel);
        Parcel reply = zzP(11, data);
        // The screen name comes back as a single string from the reply.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // unnamed.MeasurementServiceInterface
    public final byte[] exportEventBytes(String str, SearchParams searchParams) {
        Parcel data = zza();
        // The parcelable is written before the string, the reverse of the parameter order.
        zzbn.zzc(data, searchParams);
        data.writeString(str);
        Parcel reply = zzP(9, data);
        // The reply holds a byte array, which is copied out before the parcel is recycled.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override // unnamed.MeasurementServiceInterface
    public final void setSessionTimestamp(long j, String str, String str2, String str3) {
        Parcel data = zza();
        // The long goes first, then the three strings in parameter order.
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        zzc(10, data);
    }
}
