/*
 * Ignores the incoming state and builds a fresh b_2 from the view's current rendering: its
 * connection status selects a b_2.a constant, and four banner colors are copied.
 */
package unnamed

import zendesk.conversationkit.android.ConnectionStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.b_2

class ConnectionBannerMapper(val view: ConversationScreenView) : Function1<b_2, b_2> {
    override fun invoke(state: b_2): b_2 {
        val rendering = view.a_4.z
        // A null status and any status not listed both map to b_2.a.a_2.
        val connectionState = when (rendering.h) {
            null -> b_2.a.a_2.b
            ConnectionStatus.a -> b_2.a.b_3.b
            ConnectionStatus.d -> b_2.a.d.b
            ConnectionStatus.c -> b_2.a.c.b
            else -> b_2.a.a_2.b
        }
        val colors = rendering.a_4
        return b_2(
            connectionState,
            colors.bannerColor,
            colors.bannerTextColor,
            colors.bannerAltColor,
            colors.bannerAltTextColor,
        )
    }
}
