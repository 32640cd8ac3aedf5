/*
 * Builds ConversationScreenViewModel instances through a saved-state factory, so each one gets a
 * SavedStateHandle tied to the given owner and default arguments. All collaborators are captured
 * once in the constructor and passed unchanged into every view model the factory creates. Only the
 * handle differs from one creation to the next, and AbstractSavedStateViewModelFactory supplies it
 * when create is called.
 */
package unnamed

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationscreen.ConversationTypingEvents
import zendesk.messaging.android.internal.conversationscreen.m
import zendesk.messaging.android.internal.conversationscreen.q
import zendesk.messaging.android.internal.conversationscreen.waittimebanner.WaitTimeBannerService

class ConversationScreenViewModelFactory(
    private val messagingSettings: MessagingSettings,
    private val messageLogEntryMapper: q,
    private val newMessagesDividerHandler: NewMessagesDividerHandler,
    private val sdkCoroutineScope: CoroutineScopeProvider,
    private val uploadFileResourceProvider: UploadFileResourceProvider,
    private val conversationScreenRepository: m,
    private val typingEvents: ConversationTypingEvents,
    private val conversationTitleProvider: ConversationTitleProvider,
    private val waitTimeBannerService: WaitTimeBannerService,
    private val messagingEventDispatcher: ConversationEventDispatcher,
    private val analyticsProcessor: AnalyticsProcessor,
    private val featureFlagManager: FeatureFlagManager,
    private val descriptionProvider: DescriptionProvider,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * VisibleScreenTracker is used as a value rather than called, so every view model created here
     * shares that same single instance.
     */
    private val visibleScreenTracker = VisibleScreenTracker

    /**
     * key and modelClass are not consulted: whatever class is requested, a
     * ConversationScreenViewModel is built, wired to the handle kept for that key.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The cast to T is unchecked because of type erasure, so it relies on modelClass being
        // ConversationScreenViewModel or one of its supertypes.
        return ConversationScreenViewModel(
            messagingSettings = messagingSettings,
            messageLogEntryMapper = messageLogEntryMapper,
            newMessagesDividerHandler = newMessagesDividerHandler,
            savedStateHandle = handle,
            visibleScreenTracker = visibleScreenTracker,
            sdkCoroutineScope = sdkCoroutineScope,
            uploadFileResourceProvider = uploadFileResourceProvider,
            conversationScreenRepository = conversationScreenRepository,
            typingEvents = typingEvents,
            conversationTitleProvider = conversationTitleProvider,
            waitTimeBannerService = waitTimeBannerService,
            messagingEventDispatcher = messagingEventDispatcher,
            analyticsProcessor = analyticsProcessor,
            featureFlagManager = featureFlagManager,
            descriptionProvider = descriptionProvider
        ) as T
    }
}
