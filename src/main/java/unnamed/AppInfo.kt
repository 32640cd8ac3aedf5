/*
 * Holds a static canonical name and a mutable enabled flag, initially false.
 */
package unnamed

object AppInfo{

    @JvmStatic
    val canonicalName: String = AppInfo::class.java.canonicalName
    @JvmStatic
    var enabled = false

}
