/*
 * Runs one of two functions chosen by the constructor used. Kind 0 calls provider.b with the
 * stored onClick, the Composer given as the first argument, and
 * ComposeUtils.updateChangedFlags(0x7). Kind 1 stores each CoroutineContext.Element it receives
 * into the shared array at the shared index.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class SwitchableFunction2 : (Any?, Any?) -> Any? {
    val kind: Int
    val target: Any?
    val extra: Any?

    constructor(provider: androidx.compose.foundation.text.contextmenu.provider.a, onClick: () -> Unit, unused: Int) {
        kind = 0
        target = provider
        extra = onClick
    }

    constructor(arr: Array<CoroutineContext>, idx: Ref.IntRef) {
        kind = 1
        target = arr
        extra = idx
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val provider = target as androidx.compose.foundation.text.contextmenu.provider.a
                @Suppress("UNCHECKED_CAST")
                val onClick = extra as () -> Unit
                provider.b(onClick, p1 as Composer, ComposeUtils.updateChangedFlags(0x7))
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = target as Array<CoroutineContext>
                val index = extra as Ref.IntRef
                p1 as Unit
                p2 as CoroutineContext.Element
                // Post-increment writes at the current index and then moves it on, so repeated
                // calls fill the array in order; an index of 2 writes slot 2 and leaves 3. Writing
                // past the end throws ArrayIndexOutOfBoundsException.
                result[index.element++] = p2
                return Unit
            }
        }
    }
}
