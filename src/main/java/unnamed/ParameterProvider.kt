package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor

class ParameterProvider(private val descriptor: CallableMemberDescriptor, private val index: Int) : () -> ParameterDescriptor {
    override fun invoke(): ParameterDescriptor {
        // Looks the parameter up each time it is invoked; index must be within range of its value parameters.
        return descriptor.valueParameters[index]
    }
}
