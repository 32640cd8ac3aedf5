package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/**
 * Tells whether a callable descriptor (its property, for an accessor) names a special builtin property.
 */
object SpecialBuiltinMapper : Function1<CallableMemberDescriptor, Any?> {
    override fun invoke(
        descriptor: CallableMemberDescriptor
    ): Any? {
        return ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(descriptor))
    }
}
