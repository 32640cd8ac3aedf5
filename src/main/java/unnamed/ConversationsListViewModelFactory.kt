/*
 * Builds the conversations list screen's view model from the collaborators given at construction,
 * handing each new model the shared ScreenVisibilityTracker; the activity is passed up to the base
 * class a together with null.
 */
package unnamed

import androidx.lifecycle.a
import androidx.lifecycle.u

import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenViewModel
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationsListRepository

class ConversationsListViewModelFactory(
    @JvmField val messagingSettings: MessagingSettings,
    @JvmField val conversationKit: ConversationKit,
    @JvmField val repository: ConversationsListRepository,
    @JvmField val messagingEventDispatcher: ConversationEventDispatcher,
    @JvmField val analyticsProcessor: AnalyticsProcessor,
    activity: HostActivity
) : a(activity, null) {

    /**
     * Refers to the ScreenVisibilityTracker object itself, so every view model made here shares
     * one tracker.
     */
    @JvmField
    val visibleScreenTracker: ScreenVisibilityTracker = ScreenVisibilityTracker

    /**
     * The key and handle are ignored and every call makes a new ConversationsListScreenViewModel,
     * cast unchecked to T, so callers must ask for a class that model satisfies.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T : BaseViewModel> b(key: String, modelClass: Class<T>, handle: u): T {
        return ConversationsListScreenViewModel(messagingSettings, conversationKit, repository, visibleScreenTracker, messagingEventDispatcher, analyticsProcessor) as T
    }
}
