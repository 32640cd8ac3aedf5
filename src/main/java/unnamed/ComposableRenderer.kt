/*
 * Declares a rendering interface whose methods for plain and keyed composable content both throw
 * IllegalStateException unless an implementer overrides them.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl

interface ComposableRenderer {
    fun renderContent(content: ComposableLambdaImpl) {
        throw IllegalStateException("The method is not implemented")
    }

    fun renderKeyedContent(key: Int, keyBlock: (Any?) -> Unit, renderContent: ComposableLambdaImpl) {
        throw IllegalStateException("The method is not implemented")
    }
}
