/*
 * Predicate that reports whether a callable member descriptor has a special built-in property
 * name; any other input fails the cast.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties

object SpecialBuiltinFilter : (Any?) -> Boolean {
    override fun invoke(base: Any?) =
            ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(base as CallableMemberDescriptor)
}
