/*
 * When invoked, returns c applied to the wrapped type's Java type, throwing if that type is null.
 */
package unnamed

import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.c

class JavaTypeGetter(private val kType: KTypeImpl) : () -> Any? {
    override fun invoke(): Any? {
        val javaType = kType.javaType
        return c(javaType!!)
    }
}
