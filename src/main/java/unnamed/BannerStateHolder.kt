/*
 * Holds a single state value of type c, defaulting to c(d.b_2.a, 0, 0, 0).
 */
package unnamed

import zendesk.ui.android.conversation.waittimebanner.c
import zendesk.ui.android.conversation.waittimebanner.d

class BannerStateHolder(
    @JvmField val state: c = c(d.b_2.a, 0, 0, 0)
)
