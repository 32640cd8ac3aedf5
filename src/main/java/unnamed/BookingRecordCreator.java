package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BookingRecordCreator implements Parcelable.Creator {

	@Override public final Object createFromParcel(Parcel parcel) {
		int fieldId = SafeParcelReader.A(parcel);
		String uid_ = null;
		int channel_ = 0;
		boolean bookingEditFlag_ = false;
		String pickUpRecordId_ = null;
		String pickUpAddr_ = null;
		String pickUpTime_ = null;
		String carTypeId_ = null;
		String tripId_ = null;
		String estimateCost_ = null;
		while(parcel.dataPosition()< fieldId) {
			int parcelableFlag = parcel.readInt();
			switch((char) parcelableFlag) {
			case '\u0001': {
				uid_ = SafeParcelReader.g(parcelableFlag, parcel);
				continue;
			}
			case '\u0002': {
				channel_ = SafeParcelReader.u(parcelableFlag, parcel);
				continue;
			}
			case '\u0003': {
				bookingEditFlag_ = SafeParcelReader.m(parcelableFlag, parcel);
				continue;
			}
			case '\u0004': {
				pickUpRecordId_ = SafeParcelReader.g(parcelableFlag, parcel);
				continue;
			}
			case '\u0005': {
				pickUpAddr_ = SafeParcelReader.g(parcelableFlag, parcel);
				continue;
			}
			case '\u0006': {
				pickUpTime_ = SafeParcelReader.g(parcelableFlag, parcel);
				continue;
			}
			case '\u0007': {
				carTypeId_ = SafeParcelReader.g(parcelableFlag, parcel);
				continue;
			}
			case '\t': {
				estimateCost_ = SafeParcelReader.g(parcelableFlag, parcel);
				continue;
			}
			case '\b' : {
				tripId_ = SafeParcelReader.g(parcelableFlag, parcel);
				continue;
			}
			default:{
				SafeParcelReader.z(parcelableFlag, parcel);
				continue;
			}
			}
		}
		SafeParcelReader.l(fieldId, parcel);
		UserInfoParcelable u_ = new UserInfoParcelable(0);
		u_.uid = uid_;
		u_.channel = channel_;
		u_.bookingEditFlag = bookingEditFlag_;
		u_.pickUpRecordId = pickUpRecordId_;
		u_.pickUpAddr = pickUpAddr_;
		u_.pickUpTime = pickUpTime_;
		u_.carTypeId = carTypeId_;
		u_.tripId = tripId_;
		u_.estimateCost = estimateCost_;
		return u_;
	}

    @Override
    public final Object[] newArray(int tmp) {
        return new UserInfoParcelable[tmp];
    }
}
