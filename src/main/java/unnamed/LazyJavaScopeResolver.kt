/*
 * Computes a lazy Java scope's functions for a name. Functions sharing a JVM signature are
 * collapsed to those the override utilities select. The set and name are then passed to scope.m,
 * and the context's resolver output is returned as a list.
 */
package unnamed

import kotlin.collections.CollectionsKt
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtilsKt

class LazyJavaScopeResolver(val scope: LazyJavaScope) : Function1<Name, Any?> {
    override operator fun invoke(name: Name): Any? {
        val functions = scope.f.invoke(name).toMutableSet()

        // Functions sharing a JVM signature are replaced by the ones the override utilities select.
        functions.groupBy { MethodSignatureMappingKt.a(it as SimpleFunctionDescriptor, 2) }.forEach { (_, overrides) ->
            if (overrides.size == 1) return@forEach

            val selectedDescriptors = OverridingUtilsKt.a(overrides, DescriptorSelector.instance)

            // Removing must come first, since the selected descriptors come from the group and
            // adding them first would let removeAll drop them.
            functions.removeAll(overrides)
            functions.addAll(selectedDescriptors)
        }

        scope.m(functions, name)

        val context = scope.b
        return CollectionsKt.n0(context.a.r.c(context, functions))
    }
}
