/*
 * Parcelable creator that reads an IntegerFloatParcelable from a safe-parcel payload. It fills up
 * to two Integers and two Floats by field id, and any absent field stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator2 implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.A(parcel);
    Integer num = null;
    Integer num2 = null;
    Float f = null;
    Float f2 = null;
    // Fields may come in any order; each header's id routes its value, and a repeated id
    // overwrites the earlier value.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id sits in the low 16 bits of the header
      char fieldId = (char) header;
      // Ids 1 and 2 fill the Integers, and ids 3 and 4 fill the Floats.
      if (fieldId == 1) {
        num = SafeParcelReader.v(header, parcel);
      } else if (fieldId == 2) {
        num2 = SafeParcelReader.v(header, parcel);
      } else if (fieldId == 3) {
        f = SafeParcelReader.s(header, parcel);
      } else if (fieldId != 4) {
        SafeParcelReader.z(header, parcel);
      } else {
        f2 = SafeParcelReader.s(header, parcel);
      }
    }
    SafeParcelReader.l(end, parcel);
    // Values go to the constructor in id order: 1, 2, 3, 4.
    return new IntegerFloatParcelable(num, num2, f, f2);
  }

  @Override
  public final Object[] newArray(int i) {
    return new IntegerFloatParcelable[i];
  }
}
