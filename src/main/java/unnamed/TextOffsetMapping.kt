package unnamed

/**
 * An identity mapping, where every offset maps to itself in both directions.
 */
class TextOffsetMapping(val originalLength: Int, val transformedLength: Int) : OffsetMapping {

    /**
     * Returns [offset] unchanged; an offset within 0..[transformedLength] is checked first.
     */
    override fun originalToTransformed(offset: Int): Int {
        // Only offsets within 0..transformedLength are validated against originalLength, and
        // values outside that range pass through unchecked.
        if (offset >= 0 && offset <= transformedLength) {
            OffsetChecks.checkOriginalOffset(offset, originalLength, offset)
        }
        return offset
    }

    /**
     * Returns [offset] unchanged; an offset within 0..[originalLength] is checked first.
     */
    override fun transformedToOriginal(offset: Int): Int {
        if (offset >= 0 && offset <= originalLength) {
            OffsetChecks.checkTransformedOffset(offset, transformedLength, offset)
        }
        return offset
    }
}
