/*
 * Open class that extends LazyKt__LazyJVMKt and adds no members.
 */
package unnamed

import kotlin.LazyKt__LazyJVMKt

open class LazyJvmHelper : LazyKt__LazyJVMKt() {
}
