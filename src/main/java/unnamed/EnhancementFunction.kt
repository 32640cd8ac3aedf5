/*
 * A one-argument function whose behaviour `kind` selects. With kind 0, it casts the payload to
 * DeserializedTypeAliasDescriptor, passes it to the receiver KotlinTypeRefiner's `d` method and
 * returns null. With any other kind, it treats the payload as a name and calls the receiver
 * FunctionEnhancementBuilder's `a` with that name and two qualifier values. It then passes
 * JvmPrimitiveType.BOOLEAN to `c` and returns Unit. A payload or receiver of the wrong type throws
 * ClassCastException.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.a
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.b
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

public class EnhancementFunction(@JvmField public val payload: Any, @JvmField public val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val descriptor = payload as DeserializedTypeAliasDescriptor
                val refiner = receiver as KotlinTypeRefiner
                val properties = AbstractTypeAliasDescriptor.i
                refiner.d(descriptor)
                return null
            }
            else -> {
                val name = payload as String
                val builder = receiver as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder
                val defaults: JavaTypeQualifiers = a
                // The array holds two references to the same qualifier value `b`, spread as
                // varargs.
                val qualifiers = Array<JavaTypeQualifiers>(2) { b }
                builder.a(name, *qualifiers)
                builder.c(JvmPrimitiveType.BOOLEAN)
                return Unit
            }
        }
    }
}
