/*
 * Rebuilds a SpanDecoration from a parcel by looping over field headers while dataPosition is
 * below the value from SafeParcelReader.A.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Safe Parcelable
 */
public final class FloatValueCreator implements Parcelable.Creator<SpanDecoration> {

  @Override
  public final SpanDecoration createFromParcel(Parcel in) {
    Float f = null;
    int flags = 0;

    int size = SafeParcelReader.A(in);
    while(in.dataPosition() < size) {
      int read = in.readInt();
      // The low 16 bits of each header give the field id: 2 fills flags and 3 fills f, any other
      // id goes to SafeParcelReader.z, and fields that are absent keep 0 and null.
      switch(65535 & read) {
        case 2:
          flags = SafeParcelReader.u(read, in);
          break;
        case 3:
          f = SafeParcelReader.s(read, in);
          break;
        default:
          SafeParcelReader.z(read, in);
          break;
      }
    }
    SafeParcelReader.l(size, in);
    return new SpanDecoration(flags, f);
  }

  @Override
  public final SpanDecoration[] newArray(int siz) { return new SpanDecoration[siz]; }
}
