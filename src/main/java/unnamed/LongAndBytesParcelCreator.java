/*
 * Rebuilds a LongAndBytesParcel by walking field headers up to the end offset from
 * SafeParcelReader.A. Field 1 goes through w, fields 2 to 4 through c into the first, second and
 * third arrays, and any other id through z.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongAndBytesParcelCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.A(parcel);
		// Fields that never appear keep these defaults, so the result may carry 0 and null arrays.
		long longValue = 0;
		byte[] firstBytes = null;
		byte[] secondBytes = null;
		byte[] thirdBytes = null;
		while (parcel.dataPosition() < end) {
			int readInt = parcel.readInt();
			char c = (char) readInt;
			if (c == 1) {
				longValue = SafeParcelReader.w(readInt, parcel);
			} else if (c == 2) {
				firstBytes = SafeParcelReader.c(readInt, parcel);
			} else if (c == 3) {
				secondBytes = SafeParcelReader.c(readInt, parcel);
			} else if (c != 4) {
				SafeParcelReader.z(readInt, parcel);
			} else {
				thirdBytes = SafeParcelReader.c(readInt, parcel);
			}
		}
		SafeParcelReader.l(end, parcel);
		return new LongAndBytesParcel(longValue, firstBytes, secondBytes, thirdBytes);
	}

	@Override
	public final Object[] newArray(int i) {
		return new LongAndBytesParcel[i];
	}
}
