/*
 * Dispatches on selector to one of four bodies: rebuilding a conversations list rendering, placing
 * a Placeable at the origin, mapping an entry's value through a delegate, or configuring a Ktor
 * HTTP client. self and the argument are cast to the types each branch expects, so a mismatched
 * pair fails with ClassCastException.
 */
package unnamed

import androidx.compose.ui.layout.Placeable
import com.evnonix.sdk.TwddApiClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView

// One lambda class shared by several call sites; the selector picks the body.
class SwitchLambda(val self: Any, val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                val receiver = self as ConversationsListScreenView
                val it = p1 as ConversationsListRendering

                val copy = ConversationsListRendering.Builder()
                copy.onListItemClickLambda = it.onListItemClickLambda
                copy.onRetryItemClickLambda = it.onRetryItemClickLambda
                copy.extra = it.extra
                copy.state = it.state
                // These assignments overwrite the click lambdas copied just above, so only extra
                // and state carry over from the input; the callbacks come from the receiver.
                copy.onRetryItemClickLambda = receiver.x.e
                copy.onListItemClickLambda = receiver.x.c
                copy.onLastItemScrolled = receiver.x.g

                // The state goes through ConversationsListLambda once more before the new
                // rendering is built.
                copy.state = ConversationsListLambda(receiver, 0).invoke(copy.state) as ConversationsListState
                ConversationsListRendering(copy)
            }
            1 -> {
                val placeable = self as Placeable
                val scope = p1 as Placeable.PlacementScope
                with(scope) {
                    placeable.placeRelative(0, 0)
                }
                Unit
            }
            2 -> {
                val observer = self as EntryMapper
                val wrapper = p1 as MappedEntry
                observer.delegate.map(wrapper.value)
            }
            else -> {
                val client = self as TwddApiClient
                val builder = p1 as HttpClientConfig<*>
                builder.install(ContentNegotiation, ClientSetupLambda(client, 1))
                builder.install(Logging, LoggingConfigLambda())
                Unit
            }
        }
    }
}
