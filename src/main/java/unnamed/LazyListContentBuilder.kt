/*
 * Adds three composable sections to a ComposableRenderer in a fixed order. The first two are built
 * from headerColor alone. The third gets the item and divider colours, the list state and the
 * retry callback. Each section is wrapped in ComposableLambdaImpl with its own constant key.
 */
package unnamed

import androidx.compose.runtime.internal.ComposableLambdaImpl

class LazyListContentBuilder(
    val headerColor: Long,
    val itemColor: Long,
    val dividerColor: Long,
    val listState: ListState,
    val onRetry: () -> Unit
) : Function1<ComposableRenderer, Unit> {
    override fun invoke(composableRenderer: ComposableRenderer) {
        composableRenderer.renderContent(
            ComposableLambdaImpl(-273249903, true, ItemContentLambda(headerColor))
        )

        composableRenderer.renderContent(
            ComposableLambdaImpl(697508744, true, TimestampItemContent(headerColor))
        )

        composableRenderer.renderContent(
            ComposableLambdaImpl(
                1839856329,
                true,
                ListContentLambda(itemColor, dividerColor, listState, onRetry)
            )
        )
    }
}
