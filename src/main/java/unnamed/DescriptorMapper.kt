/*
 * Works as a function over descriptors chosen by kind: nullMapper accepts only a
 * FunctionDescriptor and returns null, while typeMapper returns the type of the
 * CallableMemberDescriptor's J() result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

class DescriptorMapper(val kind : Int) : Function1<Any?, Any?> {
    companion object {
        @JvmField
        val nullMapper = DescriptorMapper(0)

        @JvmField
        val typeMapper = DescriptorMapper(1)
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as FunctionDescriptor
                return null
            }
            else -> return (p1 as CallableMemberDescriptor).J()!!.type
        }
    }
}
