/*
 * Rebuilds an ItemListHolder from a Parcel. It reads field headers until the end position returned
 * by validateObjectHeader. Field 1 gives the version, field 2 gives a typed list of
 * ParcelableItem, and any other id goes to SafeParcelReader.z. If a field is missing, the version
 * stays 0 and the list stays null. If an id repeats, the later value wins.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListHolderCreator2 implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      ArrayList list = null;
      int version = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of the header hold the field id
         char fieldId = (char)header;
         if (fieldId != 1) {
            if (fieldId != 2) {
               SafeParcelReader.z(header, parcel);
               continue;
            }

            list = SafeParcelReader.createTypedList(parcel, header, ParcelableItem.CREATOR);
            continue;
         }

         version = SafeParcelReader.u(header, parcel);
      }

      // The end position is passed to SafeParcelReader.l only after the loop has consumed every
      // field.
      SafeParcelReader.l(end, parcel);
      return new ItemListHolder(version, list);
   }

   public final Object[] newArray(int size) {
      return new ItemListHolder[size];
   }
}
