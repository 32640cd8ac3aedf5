/*
 * Returns true for a callable descriptor only when KotlinBuiltIns.A accepts it, its name is in
 * SpecialGenericSignatures.f, an overridden declaration matching OverriddenSignaturePredicate
 * exists, and that declaration has a computed signature. The signature is then sorted into a
 * collection-parameter, generic-object or non-generic-object category.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

object SpecialGenericSignatureFilter :
    (CallableMemberDescriptor) -> Boolean {
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        if (!KotlinBuiltIns.A(descriptor)) return false

        var info: SpecialGenericSignatures.SpecialSignatureInfo? = null
        if (SpecialGenericSignatures.f.contains(descriptor.name)) {
            val overridden = DescriptorUtilsKt.b(
                descriptor,
                OverriddenSignaturePredicate
            )
            if (overridden != null) {
                val signature = MethodSignatureMappingKt.b(overridden)
                if (signature != null) {
                    // Every branch assigns a non-null category, so the result is true exactly when
                    // a signature was found, and which category is chosen does not affect it.
                    info = if (SpecialGenericSignatures.c.contains(signature)) {
                        SpecialGenericSignatures.SpecialSignatureInfo.ONE_COLLECTION_PARAMETER
                    } else if (kotlin.collections.b_2.d(signature, SpecialGenericSignatures.e) ==
                        SpecialGenericSignatures.TypeSafeBarrierDescription.NULL
                    ) {
                        SpecialGenericSignatures.SpecialSignatureInfo.OBJECT_PARAMETER_GENERIC
                    } else {
                        SpecialGenericSignatures.SpecialSignatureInfo.OBJECT_PARAMETER_NON_GENERIC
                    }
                }
            }
        }
        return info != null
    }
}
