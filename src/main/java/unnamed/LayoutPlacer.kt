/*
 * Acts as one of two functions, chosen by type. Type 0 places every placeable of every
 * PlaceableChild in the receiver list within the scope passed as p1, and returns Unit. Any other
 * type forwards receiver and p1 to TypeReference.a.
 */
package unnamed

import androidx.compose.ui.layout.s
import kotlin.Unit
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

class LayoutPlacer(val receiver: Any, val type: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val list: ArrayList<PlaceableChild> = this.receiver as ArrayList<PlaceableChild>
                val scope = p1 as s.a
                val itemCount = list.size
                for (i in 0 until itemCount) {
                    val child = list[i]
                    val placeables: List<s> =
                        child.placeables // 將 乘載的子元件 placeables
                    val reversedPositions =
                        child.reversedPositions
                    // Integer.MIN_VALUE marks a child whose position was never set. The error is
                    // reported, and placement still goes ahead with the stored values.
                    if (child.placedPosition == Integer.MIN_VALUE) {
                        LogUtil.reportError("position() should be called first")
                    }

                    // 將每個子元件放置在相對應的位置
                    val positionArrayIndexRange = placeables.indices
                    // placeablePositions holds two ints per placeable, x then y, so placeable i
                    // reads indices 2i and 2i+1.
                    for (placeableIndex in positionArrayIndexRange) {
                        val placeable = placeables[placeableIndex]

                        /**
                         * 元件放置的位置
                         */
                        val positionX: Long = (child.placeablePositions[placeableIndex * 2]).toLong()

                        val packedX = positionX shl 32

                        val positionY = (child.placeablePositions[placeableIndex * 2 + 1]).toLong()
                        // x fills the high 32 bits and y the low 32 bits: x 10 and y -3 pack to 10
                        // shl 32 or 0xFFFFFFFD. PackedLatLng.add then combines this with
                        // placementOffset.
                        val vec = PackedLatLng.add(packedX or (positionY and 0xFFFFFFFFL), child.placementOffset)
                        // reversedPositions selects s.a.A instead of s.a.y for every placeable of
                        // the child.
                        if (reversedPositions) {
                            s.a.A(scope, placeable, vec)
                            continue
                        }
                        s.a.y(scope, placeable, vec)
                    }
                }

                return Unit

            }
            else -> {
                return TypeReference.a(receiver as TypeReference, p1 as KTypeProjection)
            }
        }

    }

}
