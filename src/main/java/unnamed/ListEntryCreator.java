/*
 * Rebuilds an ItemBundle from a parcel by looping over field headers while dataPosition is below
 * the value from SafeParcelReader.A.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzek;

import java.util.ArrayList;

public final class ListEntryCreator implements Parcelable.Creator<ItemBundle> {

  @Override
  public final ItemBundle createFromParcel(Parcel in) {
    String tag = null;
    ArrayList<zzek> array = null;
    int i = 0;

    int size = SafeParcelReader.A(in);
    while(in.dataPosition() < size) {
      int read = in.readInt();
      // Field 1 fills the zzek list, 2 fills the int and 4 fills the tag. Id 3 is not read and
      // goes to SafeParcelReader.z like any unknown id; absent fields stay null or 0.
      switch(65535 & read) {
        case 1:
          array = SafeParcelReader.k(in, read, zzek.CREATOR);
          break;
        case 2:
          i = SafeParcelReader.u(read, in);
          break;
        case 4:
          tag = SafeParcelReader.g(read, in);
          break;
        default:
          SafeParcelReader.z(read, in);
          break;
      }
    }
    SafeParcelReader.l(size, in);
    // Constructor argument order is int, tag, list.
    return new ItemBundle(i, tag, array);
  }

  @Override
  public final ItemBundle[] newArray(int siz) { return new ItemBundle[siz]; }
}
