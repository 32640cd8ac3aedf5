/*
 * Float animation spec source whose vectorize wraps itself in FloatVectorizedSpec. convertToFloat
 * packs three floats with packFloats and passes the result, with the same floats, to
 * getComponent2.
 */
package unnamed

interface FloatVectorConverter : AnimationSpecSource<Float> {
    override fun vectorize(from: ValueConverter): VectorizedSpec =
         FloatVectorizedSpec(this)

    fun getComponent1(value: Long, d: Float, e: Float, f: Float): Float

    fun getComponent2(value: Long, d: Float, e: Float, f: Float): Float

    fun packFloats(d: Float, e: Float, f: Float): Long

    fun convertToFloat(five: Float, six: Float, seven: Float): Float =
         getComponent2(packFloats(five, six, seven), five, six, seven)
}
