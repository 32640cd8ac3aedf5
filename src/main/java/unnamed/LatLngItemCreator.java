/*
 * Rebuilds a LatLngItem from a parcel by looping over field headers while dataPosition is below
 * the value from SafeParcelReader.A.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngItemCreator implements Parcelable.Creator<LatLngItem> {

  @Override
  public final LatLngItem createFromParcel(Parcel in) {
    LatLng latLng = null;
    String first = null;
    String second = null;

    int size = SafeParcelReader.A(in);
    while(in.dataPosition() < size) {
      int read = in.readInt();
      // The low 16 bits select the field: 2 fills latLng, 3 fills first and 4 fills second. Other
      // ids go to SafeParcelReader.z, and absent fields stay null.
      switch(65535 & read) {
        case 2:
          latLng = SafeParcelReader.f(in, read, LatLng.CREATOR);
          break;
        case 3:
          first = SafeParcelReader.g(read, in);
          break;
        case 4:
          second = SafeParcelReader.g(read, in);
          break;
        default:
          SafeParcelReader.z(read, in);
          break;
      }
    }
    SafeParcelReader.l(size, in);
    // The constructor takes the two strings first and the LatLng last, which differs from the
    // field id order.
    return new LatLngItem(first, second, latLng);
  }

  @Override
  public final LatLngItem[] newArray(int siz) { return new LatLngItem[siz]; }
}
