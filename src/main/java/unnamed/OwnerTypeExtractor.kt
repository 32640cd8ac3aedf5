/*
 * Yields a parameterized type's owner when that owner is itself parameterized, else null.
 */
package unnamed

import java.lang.reflect.ParameterizedType

val OwnerTypeExtractor: (ParameterizedType) -> ParameterizedType? = { type ->
    val ownerType = type.ownerType
    if (ownerType is ParameterizedType) ownerType else null
}
