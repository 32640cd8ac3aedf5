package unnamed

import com.google.android.gms.internal.measurement.zzpc

/**
 * Helpers for a 2D floating point value used to represent the radius of the corners of a rectangle.
 *
 * The value is packed into a [Long]: the x (horizontal) radius in the high 32 bits and the
 * y (vertical) radius in the low 32 bits.
 */
object CornerRadius : SupplierMarker, ValueSupplier {

 /** Returns `true` if [a] and [b] are equivalent. */
 @JvmStatic
 fun equalsPacked(a: Long, b: Long): Boolean = a == b

 /**
  * Returns the unique string representation of a packed corner radius.
  */
 @JvmStatic
 fun describe(packedValue: Long): String {
  // The high 32 bits hold x and the low 32 bits hold y: packed 0x3F800000_40000000 gives x = 1.0f
  // and y = 2.0f, printed as elliptical.
  val x = Float.fromBits((packedValue shr 32).toInt())
  val y = Float.fromBits((packedValue and 0xffffffffL).toInt())
  // NaN never equals itself, so a NaN radius always prints as elliptical.
  return if (x == y) {
   "CornerRadius.circular(${FloatFormatter.format(x)})"
  } else {
   "CornerRadius.elliptical(${FloatFormatter.format(x)}, ${FloatFormatter.format(y)})"
  }
 }

 override fun zza(): Any {
  val defaults: List<*> = SupplierDefaults.list
  return zzpc.zzaj().toInt()
 }
}
