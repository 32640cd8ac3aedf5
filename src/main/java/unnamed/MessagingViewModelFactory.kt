/*
 * A saved-state view model factory for the messaging activity. The base class receives the
 * activity and the saved bundle. Each request builds a MessagingScreenViewModel from the injected
 * loader, analytics processor and dispatcher, plus the state handle the base passes in.
 */
package unnamed

import android.os.Bundle
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenViewModel

class MessagingViewModelFactory(
    val entryPointHandler: ScreenLoader,
    val analyticsProcessor: AnalyticsProcessor,
    val eventDispatcher: ConversationEventDispatcher,
    activity: MessagingActivity,
    savedStateData: Bundle?,
) : androidx.lifecycle.a(activity, savedStateData) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseViewModel> b(key: String, modelClass: Class<T>, handle: androidx.lifecycle.u): T =
        MessagingScreenViewModel(
            entryPointHandler,
            handle,
            analyticsProcessor,
            eventDispatcher,
        ) as T
}
