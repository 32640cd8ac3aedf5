/*
 * Runs one of two operations chosen by kind. Kind 0 computes the supertypes of a type constructor
 * and stores them in the given object. Any other kind checks a callable member's visibility
 * against the owner class. For kind 0 the owner must be an AbstractTypeConstructor, and otherwise
 * a ClassDescriptor; a mismatch fails with ClassCastException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class SupertypeResolver(
    private val owner: Any?,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val it = obj as AbstractTypeConstructor.a
                val b = owner as AbstractTypeConstructor
                var supertypes: Collection<KotlinType> = b.k().a(
                    b,
                    it.a_4,
                    ClassifierSupertypes(b),
                    EnhancementAdder(b, 0)
                )
                // When the lookup finds no supertypes, falls back to a one-element list holding
                // the constructor's h() result, or to an empty list if that result is null.
                if (supertypes.isEmpty()) {
                    val unresolved = b.h()
                    supertypes = if (unresolved != null) listOf(unresolved) else emptyList<KotlinType>()
                }
                @Suppress("UNCHECKED_CAST")
                val list = supertypes as? List<KotlinType> ?: supertypes.toList()
                it.b = b.m(list)
                return Unit
            }

            else -> {
                val sf = obj as CallableMemberDescriptor
                // Members that pass the DescriptorVisibilities.e check return false at once. The
                // rest return true only when the c check against the owner returns null.
                if (DescriptorVisibilities.e(sf.getVisibility())) {
                    return false
                }
                return DescriptorVisibilities.c(
                    DescriptorVisibilities.n,
                    sf,
                    owner as ClassDescriptor
                ) == null
            }
        }
    }
}
