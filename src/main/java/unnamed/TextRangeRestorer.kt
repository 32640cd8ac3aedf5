/*
 * Kind 0 returns Unit. Any other kind restores a TextRange from a two-element list by passing each
 * element through the b restorer and taking its packedValue.
 */
package unnamed

class TextRangeRestorer(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
        0 -> Unit
        else -> {
            val list = value as List<Any?>
                val companion = TextRange.Companion
                val first = list[0]
                val unitTypes = TextUnitDefaults.types
                val restore = androidx.compose.ui.text.l.s.b as Function1<Any?, Any?>
                // A null element fails the !! check, so both entries must be present.
                val firstUnit = (if (first != null) restore.invoke(first) as TextUnitDefaults else null)!!
                val firstValue = firstUnit.packedValue
                val second = list[1]
                val secondUnit = (if (second != null) restore.invoke(second) as TextUnitDefaults else null)!!
                val secondValue = secondUnit.packedValue
                TextRange(firstValue, secondValue)
        }
        }
    }
}
