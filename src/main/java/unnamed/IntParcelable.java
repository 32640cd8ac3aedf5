/*
 * Immutable wrapper that carries one int through a Parcel. Equality and hash depend only on the
 * value. CREATOR rebuilds instances, and writeToParcel writes the value as a single field inside
 * an object header opened and closed through ParcelWriter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class IntParcelable extends BaseParcelable {
   @NonNull
   public static final Parcelable.Creator<IntParcelable> CREATOR = new IntParcelableCreator();
   public final int value;

   public IntParcelable(int value) {
      this.value = value;
   }

   public final boolean equals(Object other) {
      if (!(other instanceof IntParcelable)) {
         return false;
      } else {
         IntParcelable that = (IntParcelable)other;
         return ObjectsHelper.equal(this.value, that.value);
      }
   }

   public final int hashCode() {
      // The hash comes from a one-element array of the boxed value, so equal values give equal
      // hashes, as equals requires.
      return Arrays.hashCode(new Object[]{this.value});
   }

   public final void writeToParcel(@NonNull Parcel parcel, int flags) {
      // The returned start position is needed by finishObjectHeader, which must run after every
      // field is written.
      int start = ParcelWriter.beginObjectHeader(20293, parcel);
      // The int is written as field 1, so a reader must look for that field id.
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.value);
      ParcelWriter.finishObjectHeader(start, parcel);
   }
}
