/*
 * Maps a name to candidate function descriptors: the held descriptor alone when its name matches,
 * otherwise the member scope's N results followed by its O results.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.name.Name

class AccessorFunctionsLookup(
    val descriptor: SimpleFunctionDescriptor,
    val memberScope: LazyJavaClassMemberScope
) : Function1<Name, Collection<SimpleFunctionDescriptor>> {

    override fun invoke(accessorName: Name): Collection<SimpleFunctionDescriptor> {
        return if (descriptor.name == accessorName)
            listOf(descriptor)
        else
            memberScope.N(accessorName) + memberScope.O(accessorName)
    }
}
