/*
 * Looks up function descriptors by name in a LazyJavaScope, deferring to the scope's c_3 when it
 * is present. Otherwise it turns each member from e's d(name) into a descriptor through t, keeps
 * those r accepts, and lets j act on the list before returning it.
 */
package unnamed

import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.name.Name

class FunctionsByNameLookup(val scope: LazyJavaScope) : Function1<Name, Collection<SimpleFunctionDescriptor>> {
    override fun invoke(name: Name): Collection<SimpleFunctionDescriptor> {
        val m: Array<KProperty<Any?>> = LazyJavaScope.m
        val mainScope = scope.c_3
        if (mainScope != null) {
            return mainScope.f.invoke(name) as Collection<SimpleFunctionDescriptor>
        }
        val result = ArrayList<SimpleFunctionDescriptor>()
        val methods = scope.e.invoke().d(name)
        for (method in methods) {
            val descriptor = scope.t(method)
            if (scope.r(descriptor)) {
                scope.b.a.g.javaClass
                result.add(descriptor)
            }
        }
        scope.j(result, name)
        return result
    }
}
