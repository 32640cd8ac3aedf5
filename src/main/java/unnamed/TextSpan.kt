/*
 * Holds a text and one reusable two-element offset range. Subclasses supply the start and end
 * offset lookups.
 */
package unnamed

public abstract class TextSpan {
    public lateinit var text: String
    
    public val range: IntArray
    
    init {
        this.range = IntArray(2)
    }
    
    public abstract fun getEndOffset(offset: Int): IntArray?
    
    public abstract fun getStartOffset(offset: Int): IntArray?
    
    public fun setRange(startOffset: Int, endOffset: Int): IntArray? {
        // Returns null when either offset is negative or both are equal. Otherwise it writes into
        // the shared `range` array and returns that array. For example, (5, 2) returns [5, 2]
        // because the order is not checked, and a later call overwrites what an earlier caller
        // received.
        var result: IntArray? = null
        if (startOffset >= 0 && endOffset >= 0 && startOffset != endOffset) {
            result = this.range
            result[0] = startOffset
            result[1] = endOffset
        }
        return result
    }
}
