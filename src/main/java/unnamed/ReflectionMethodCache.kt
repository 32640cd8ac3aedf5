/*
 * Holds a mutable static slot for three optional reflected methods, which starts null. It also
 * holds a shared instance and a holder whose three methods are all null.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.jvm.JvmField

class ReflectionMethodCache {
    companion object {
        @JvmField
        var cachedMethods: MethodHolder? = null
        @JvmField
        val instance: ReflectionMethodCache = ReflectionMethodCache()
        @JvmField
        val emptyMethods: MethodHolder = MethodHolder(null, null, null)
    }
    class MethodHolder(
        @JvmField val primary: Method?,
        @JvmField val secondary: Method?,
        @JvmField val tertiary: Method?
    )
}
