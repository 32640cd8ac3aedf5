/*
 * A function object that returns true only when the given unwrapped type's constructor is a
 * CapturedTypeConstructor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object CapturedTypePredicate: Function1<UnwrappedType, Boolean> {
    override fun invoke(type: UnwrappedType): Boolean {
        return type.constructor is CapturedTypeConstructor
    }
}
