/*
 * Supplies the getter descriptor of the wrapped property. When the property descriptor has no
 * getter, it creates a default getter with empty annotations on each call.
 */
package unnamed

import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory

class DefaultGetterProvider(private val getter: KPropertyImpl.Getter<*>) : () -> Any? {
    override fun invoke(): Any {
        return getter.property.descriptor.getter ?: run {
            DescriptorFactory.createDefaultGetter(getter.property.descriptor, Annotations.EMPTY)
        }
    }
}
