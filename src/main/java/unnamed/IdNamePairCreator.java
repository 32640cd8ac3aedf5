package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdNamePairCreator implements Parcelable.Creator<IdNamePair> {
   @Override
   public final IdNamePair createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.A(parcel);
      String name = null;
      int id = 0;
      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // field 1 holds the id, field 2 the name; others are skipped
         char fieldId = (char) header;
         if (fieldId != '\u0001') {
            if (fieldId != '\u0002') {
               SafeParcelReader.z(header, parcel);
               continue;
            }
            name = SafeParcelReader.g(header, parcel);
            continue;
         }
         id = SafeParcelReader.u(header, parcel);
      }
      SafeParcelReader.l(end, parcel);
      return new IdNamePair(id, name);
   }

   @Override
   public final IdNamePair[] newArray(int size) {
      return new IdNamePair[size];
   }
}
