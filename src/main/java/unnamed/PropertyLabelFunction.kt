/*
 * Builds a label for a reflected property by joining the text DescriptorRenderer.d renders for it
 * with its mapped JVM signature, separated by " | ". The companion holds one shared instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer

class PropertyLabelFunction : Function1<PropertyDescriptor, String> {
    override operator fun invoke(descriptor: PropertyDescriptor): String {
        return DescriptorRenderer.d.render(descriptor) + " | " + RuntimeTypeMapper.mapPropertySignature(descriptor).asString();
    }

    companion object {
        @JvmField
        val instance : PropertyLabelFunction = PropertyLabelFunction();

    }
}
