/*
 * Gives one static method that always throws UnsupportedOperationException with no message.
 */
package unnamed

object NotSupportedStub {
    @JvmStatic
    fun throwUnsupported() {
        throw UnsupportedOperationException()
    }
}
