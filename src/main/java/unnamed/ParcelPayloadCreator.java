package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        Parcel payload = null;
        FieldDictionary dictionary = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001':
                    versionCode = SafeParcelReader.u(header, parcel);
                    break;
                case '\u0002':
                    int y = SafeParcelReader.y(header, parcel);
                    int dataPosition = parcel.dataPosition();
                    if (y == 0) {
                        payload = null;
                        break;
                    } else {
                        Parcel obtain = Parcel.obtain();
                        payload = obtain;
                        obtain.appendFrom(parcel, dataPosition, y);
                        parcel.setDataPosition(dataPosition + y);
                        break;
                    }
                case '\u0003':
                    dictionary = SafeParcelReader.createParcelable(parcel, header, FieldDictionary.CREATOR);
                    break;
                default:
                    SafeParcelReader.z(header, parcel);
                    break;
            }
        }
        SafeParcelReader.l(end, parcel);
        return new ParcelPayload(versionCode, payload, dictionary);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelPayload[i];
    }
}
