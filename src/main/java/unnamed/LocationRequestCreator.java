package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.LocationRequest;

/**
 * Creator implementation for {@link LocationRequest}.
 */
public final class LocationRequestCreator implements Parcelable.Creator<LocationRequest> {

    @Override
    public final LocationRequest createFromParcel(Parcel parcel) {
        int priority = 102;
        long interval = 3600000L;
        long fastestInterval = 600000L;
        long maxWaitTime = 0L;
        boolean explicitFastestInterval = false;
        long expireAt = Long.MAX_VALUE;
        long duration = Long.MAX_VALUE;
        int numUpdates = Integer.MAX_VALUE;
        float smallestDisplacement = 0.0F;
        long expireIn = -1L;
        int moduleId = 0;
        int rationale = 0;
        boolean forTrigger = false;
        WorkSource workSource = new WorkSource();
        zze clientImpersonation = null;

        int param = SafeParcelReader.A(parcel);
        while (parcel.dataPosition() < param) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    priority = SafeParcelReader.u(readInt, parcel);
                    break;
                case 2:
                    interval = SafeParcelReader.w(readInt, parcel);
                    break;
                case 3:
                    fastestInterval = SafeParcelReader.w(readInt, parcel);
                    break;
                case 5:
                    expireAt = SafeParcelReader.w(readInt, parcel);
                    break;
                case 6:
                    numUpdates = SafeParcelReader.u(readInt, parcel);
                    break;
                case 7:
                    smallestDisplacement = SafeParcelReader.r(readInt, parcel);
                    break;
                case '\b':
                    maxWaitTime = SafeParcelReader.w(readInt, parcel);
                    break;
                case '\t':
                    explicitFastestInterval = SafeParcelReader.m(readInt, parcel);
                    break;
                case '\n':
                    duration = SafeParcelReader.w(readInt, parcel);
                    break;
                case 11:
                    expireIn = SafeParcelReader.w(readInt, parcel);
                    break;
                case '\f':
                    moduleId = SafeParcelReader.u(readInt, parcel);
                    break;
                case '\r':
                    rationale = SafeParcelReader.u(readInt, parcel);
                    break;
                case '\u000f':
                    forTrigger = SafeParcelReader.m(readInt, parcel);
                    break;
                case '\u0010':
                    workSource = SafeParcelReader.f(parcel, readInt, WorkSource.CREATOR);
                    break;
                case '\u0011':
                    clientImpersonation = SafeParcelReader.f(parcel, readInt, zze.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.l(param, parcel);
        return new LocationRequest(priority, interval, fastestInterval, maxWaitTime, expireAt, duration, numUpdates,
            smallestDisplacement, explicitFastestInterval, expireIn, moduleId, rationale, forTrigger, workSource,
            clientImpersonation);
    }

    @Override
    public final LocationRequest[] newArray(int paramInt) {
        return new LocationRequest[paramInt];
    }
}
