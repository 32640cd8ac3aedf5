/*
 * Function object whose behavior depends on kind: kind 0 treats data as a module descriptor and
 * the argument as a qualified name, and any other kind treats data as a string and the argument as
 * a function enhancement builder. If the types do not match, the casts throw ClassCastException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class EnhancementLambda(val data: Any, val kind: Int) : (Any)->Any {
    override fun invoke(par: Any): Any {
        return when(this.kind) {
            0 -> {
                val dat = this.data as ModuleDescriptorImpl
                val fqname = par as FqName
                dat.f.a(dat, fqname, dat.c)
            }
            else -> {
                val dat = this.data as String
                val builder = par as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder
                builder.a(dat, PredefinedEnhancementInfoKt.b)
                builder.c(JvmPrimitiveType.BOOLEAN)
                // Unit is returned because this branch only configures the builder and produces no
                // value.
                Unit
            }
        }
    }
}
