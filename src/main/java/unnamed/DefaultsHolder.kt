/*
 * Holds one shared constant, a default index of zero, in its companion.
 */
package unnamed

class DefaultsHolder {
    companion object {

        const val DEFAULT_INDEX = 0
    }
}
