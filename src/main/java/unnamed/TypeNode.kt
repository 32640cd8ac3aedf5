/*
 * Chain link pairing a Kotlin type with its parent; a null parent marks the root.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeNode(@JvmField val type: KotlinType, @JvmField val parent: TypeNode?)
