/*
 * Extends cy4 with d, which returns an array of cy4 values.
 */
package unnamed

interface aw3<T> : cy4<T> {
    fun d(): Array<cy4<*>>
}
