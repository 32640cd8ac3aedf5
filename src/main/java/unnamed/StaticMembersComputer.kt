/*
 * Computes a reflected Kotlin class's static members when invoked. It takes the descriptor's
 * static scope and passes it to getMembers with the INHERITED belonginess filter, returning the
 * result untyped.
 */
package unnamed

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

internal class StaticMembersComputer(private val kClass: KClassImpl<*>) : () -> Any {
    override operator fun invoke(): Any {
        with(kClass) {
            val scope: MemberScope = descriptor.staticScope
            return getMembers(scope, KDeclarationContainerImpl.MemberBelonginess.INHERITED)
        }
    }
}
