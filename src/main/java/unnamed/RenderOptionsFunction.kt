/*
 * One Function1 class whose kind picks its behaviour. Kind 0 casts its argument to
 * DescriptorRendererOptions, calls o() on it and returns Unit. Any other kind casts its argument
 * to Name and returns true for every name. The companion holds one instance of each kind.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class RenderOptionsFunction(val kind: Int) : Function1<Any, Any>
{
    override fun invoke(p1: Any): Any
    {
        when (kind)
        {
            0 -> {
                // An argument of another type throws ClassCastException.
                val options = p1 as DescriptorRendererOptions
                val companion = DescriptorRenderer.Companion
                options.o()
                return Unit
            }
            else -> {
                val name = p1 as Name
                val companion = MemberScope.Companion
                // Every name passes, so as a filter this keeps all members.
                return true
            }
        }
    }

    companion object
    {
        @JvmField
        val optionsInstance = RenderOptionsFunction(0)

        @JvmField
        val nameFilterInstance = RenderOptionsFunction(1)
    }
}
