package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

/**
 * Reads [field] from [flags], failing with [expression] as message when the value is null.
 */
fun readBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
    // The flag value is checked for null before it is returned, and the expression text becomes
    // the failure message.
    val value = field.get(flags)
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return value
}
