package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.k

/**
 * Maps a callable descriptor to its special builtin property entry, or null.
 */
object SpecialBuiltinMapper : Function1<CallableMemberDescriptor, Any?> {
    override fun invoke(
        descriptor: CallableMemberDescriptor
    ): Any? {
        return ClassicBuiltinSpecialProperties.b(k(descriptor))
    }
}
