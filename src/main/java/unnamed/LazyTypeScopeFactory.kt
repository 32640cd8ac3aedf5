/*
 * Builds a Kotlin type for a type parameter descriptor with an empty argument list, the
 * descriptor's h() value, and a LazyScopeAdapter. The adapter wraps a TypeScopeSupplier that
 * receives this factory and uses the LockBasedStorageManager.e storage manager.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.LazyScopeAdapter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

class LazyTypeScopeFactory(val descriptor: AbstractTypeParameterDescriptor, val name: Name) : Function0<Any?> {
    override fun invoke(): Any? {
        val attributes = TypeAttributes.c
        val constructor = descriptor.h()
        val scopeSupplier = TypeScopeSupplier(this)
        return KotlinTypeFactory.g(
            emptyList(),
            LazyScopeAdapter(LockBasedStorageManager.e, scopeSupplier),
            attributes,
            constructor,
            false,
        )
    }
}
