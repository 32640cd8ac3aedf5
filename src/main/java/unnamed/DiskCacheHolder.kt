/*
 * Process-wide mutable slot holding one coil.disk.b_2 value, null until something assigns it.
 */
package unnamed

import coil.disk.b_2

internal object DiskCacheHolder {
    var diskCache: b_2? = null
}
