/*
 * Turns a value parameter descriptor into the rendered form of its type.
 */
package unnamed

import kotlin.reflect.jvm.internal.ReflectionObjectRenderer
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

object ValueParameterTypeMapper : (ValueParameterDescriptor) -> Any {
    override fun invoke(descriptor: ValueParameterDescriptor): Any = ReflectionObjectRenderer.renderType(descriptor.type)
}
