/*
 * Resolves an alignment line's position for a placeable. A value already in the map from D0().p()
 * is used first. Otherwise it asks the object returned by z0() and adds an offset unpacked from
 * that object's F0() value. The object also acts as a ValueSupplier whose get forwards to a
 * library call.
 */
package unnamed

import androidx.compose.ui.node.LookaheadCapablePlaceable
import com.google.android.gms.internal.measurement.zzpl

object AlignmentLineResolver : ValueSupplier {
    @JvmField
    var cachedNames: Array<String>? = null

    @JvmStatic
    fun calculateAlignmentLine(placeable: LookaheadCapablePlaceable, line: LayoutLine): Int {
        val myAlignmentLines = placeable.z0()
        if (myAlignmentLines == null) {
            Checks.fail("Child of ${placeable} cannot be null when calculating " + "alignment line")
        }
        // A line present in the map returns its stored value, or Int.MIN_VALUE when that entry is
        // null, so Int.MIN_VALUE marks every unresolved line.
        return if (line in placeable.D0().p()) {
            placeable.D0().p()[line] ?: Int.MIN_VALUE
        } else {
            val linePos = myAlignmentLines!!.V(line)

            if (linePos != Int.MIN_VALUE) {
                // Both flags are true only while M0 runs and are cleared right after it.
                myAlignmentLines.j = true
                placeable.k = true
                placeable.M0()
                myAlignmentLines.j = false
                placeable.k = false

                // Horizontal lines use the low 32 bits of the packed position, others the high ones.
                val offset = if (line is HorizontalLayoutLine) {
                    // For example, a packed value of 0x0000000500000003 gives an offset of 3 here
                    // and 5 in the other branch.
                    myAlignmentLines.F0() and 0xffffffffL
                } else {
                    myAlignmentLines.F0() shr 32
                }
                linePos + offset.toInt()
            } else {
                Int.MIN_VALUE
            }
        }
    }

    override fun get(): Any? = zzpl.zza()
}
