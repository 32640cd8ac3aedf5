/*
 * Rebuilds a CarInfo2 from a safe-parcel: it reads field headers until the object's end, fills the
 * list from field 1, passes any other header to the reader, and then builds the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Implementation of android.os.Parcelable.Creator for {@link CarInfo2}. */
public final class ItemListCreator2 implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel in) {
    int end = SafeParcelReader.validateObjectHeader(in), pos;
    // Stays null when the parcel has no field 1, and CarInfo2 then receives null.
    ArrayList<ParcelablePayload> items = null;

    while (in.dataPosition() < end) {
      pos = in.readInt();

      // The char cast keeps the header's low 16 bits, the field id.
      if ((char)pos == 1) {
        items = SafeParcelReader.createTypedList(in, pos, ParcelablePayload.CREATOR);
      } else {
        SafeParcelReader.z(pos, in);
      }
    }

    SafeParcelReader.l(end, in);
    return new CarInfo2(items);
  }

  @Override
  public Object[] newArray(int size) {
    return new CarInfo2[size];
  }
}
