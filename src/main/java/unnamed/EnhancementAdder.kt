/*
 * One-argument callback with two behaviours chosen by kind. Kind 0 passes a KotlinType to n on an
 * AbstractTypeConstructor. Any other kind hands the name held in target to a function enhancement
 * builder. Both return Unit.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.a
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.c
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class EnhancementAdder(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val constructor = target as AbstractTypeConstructor
                val type = value as KotlinType
                constructor.n(type)
                Unit
            }
            else -> {
                val name = target as String
                val builder = value as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder
                val qualifiers: JavaTypeQualifiers = a
                // The target string is the name passed to a on the builder, together with the
                // imported b and c values.
                builder.a(name, b, c)
                Unit
            }
        }
    }
}
