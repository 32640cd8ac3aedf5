/*
 * Keeps analytics events in storage and sends them to a remote service in batches of ten, deleting
 * from storage only the events whose batch was sent without error. All three public methods take
 * one shared Mutex before touching storage, so storing, reading and sending never interleave.
 * process stores one event and then sends only full batches, while processAllAnalyticsEvents
 * launches on the given scope and also sends a trailing partial batch. Each stored event becomes a
 * QueuedAnalyticsEvent for sending; after a successful send it is rebuilt from the sent DTO into a
 * StoredAnalyticsEvent and handed to removeEvents. Sending runs on ioDispatcher, and failures are
 * logged, not thrown.
 */
package zendesk.analyticskit.android.internal.data

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.ActionValueDto
import unnamed.AnalyticsEventBatch
import unnamed.AnalyticsEventData
import unnamed.AnalyticsEventType
import unnamed.AnalyticsService2
import unnamed.AnalyticsSettings
import unnamed.ContinuationDispatcher
import unnamed.CoroutineScopeProvider
import unnamed.EventTypeMapper
import unnamed.QueuedAnalyticsEvent
import unnamed.StoredAnalyticsEvent
import unnamed.StoredAnalyticsPayload
import unnamed.StringUtils3
import unnamed.UserActionDto
import zendesk.analyticskit.android.internal.storage.AnalyticsStorage
import zendesk.logger.Logger

internal class AnalyticsRepository(
    private val analyticsSettings: AnalyticsSettings,
    private val analyticsService: AnalyticsService2,
    private val analyticsStorage: AnalyticsStorage,
    private val coroutineScope: CoroutineScopeProvider,
    private val ioDispatcher: ContinuationDispatcher
) {

    val tag: String = StringUtils3.checkedToString("toString(...)")
    /**
     * kotlinx Mutex is not reentrant, so processAnalyticsEvents must never lock it again; it is
     * only called from blocks that already hold it.
     */
    private val mutex = Mutex()

    /**
     * The flag is read under the same lock, so the read waits for any store, send or remove that
     * is already running.
     */
    suspend fun isInternalAnalyticsEnabled(): Boolean {
        mutex.withLock {
            return analyticsStorage.loadInternalAnalyticsEnabled()
        }
    }

    /**
     * Holds the lock across storing, reading back and sending. For example, with 23 events in
     * storage after the store, chunks of 10, 10 and 3 are built, the two full batches are sent,
     * and the 3 stay queued for a later call.
     */
    suspend fun process(event: StoredAnalyticsEvent) {
        mutex.withLock {
            analyticsStorage.storeEvent(event)
            val allEvents = analyticsStorage.getAllEvents()
            processAnalyticsEvents(allEvents, false)
        }
    }

    /**
     * Returns at once without waiting; the work runs later on the provided scope and takes the
     * lock there, so it queues behind any process call in progress.
     */
    fun processAllAnalyticsEvents() {
        coroutineScope.launch {
            mutex.withLock {
                val allEvents = analyticsStorage.getAllEvents()
                processAnalyticsEvents(allEvents, true)
            }
        }
    }

    /**
     * The caller must hold mutex. Batches are sent one after another, and a failed batch is only
     * logged, so later batches in the same pass are still attempted.
     */
    private suspend fun processAnalyticsEvents(
        eventQueue: List<StoredAnalyticsEvent>,
        ignoreMinimumQueueSize: Boolean
    ) {
        // We only send a limited amount of events at a time, let's chunk them
        eventQueue.chunked(10).map { chunkedQueue ->
            chunkedQueue.map { event ->
                val eventData = event.payload.data
                // The same type drives both the type string and which optional fields the DTO
                // carries.
                val eventType = event.payload.data.type
                // The strings produced here must match the literals used when rebuilding events
                // after a send, or the rebuilt type falls back to Default.
                val eventTypeString = EventTypeMapper.typeString(eventType)
                // This when has no else branch, so every subtype of AnalyticsEventType needs a
                // branch here; Default carries no extra field, while each other subtype adds only
                // its own field.
                val actionValueDto = when (eventType) {
                    AnalyticsEventType.Default -> ActionValueDto(
                        type = eventTypeString,
                        eventName = eventData.eventName,
                        sessionId = eventData.sessionId,
                        isOnline = eventData.isOnline,
                        isDebug = eventData.isDebug,
                        isInternal = eventData.isInternal,
                        appVersion = eventData.appVersion,
                        platform = eventData.platform,
                        sdkVersion = eventData.sdkVersion
                    )

                    is AnalyticsEventType.ShowMessaging -> ActionValueDto(
                        type = eventTypeString,
                        eventName = eventData.eventName,
                        sessionId = eventData.sessionId,
                        isOnline = eventData.isOnline,
                        isDebug = eventData.isDebug,
                        isInternal = eventData.isInternal,
                        appVersion = eventData.appVersion,
                        platform = eventData.platform,
                        sdkVersion = eventData.sdkVersion,
                        message = eventType.message
                    )

                    is AnalyticsEventType.ConversationExtension -> ActionValueDto(
                        type = eventTypeString,
                        eventName = eventData.eventName,
                        sessionId = eventData.sessionId,
                        isOnline = eventData.isOnline,
                        isDebug = eventData.isDebug,
                        isInternal = eventData.isInternal,
                        appVersion = eventData.appVersion,
                        platform = eventData.platform,
                        sdkVersion = eventData.sdkVersion,
                        conversationId = eventType.conversationId,
                        conversationRef = eventType.conversationRef
                    )

                    is AnalyticsEventType.Article -> ActionValueDto(
                        type = eventTypeString,
                        eventName = eventData.eventName,
                        sessionId = eventData.sessionId,
                        isOnline = eventData.isOnline,
                        isDebug = eventData.isDebug,
                        isInternal = eventData.isInternal,
                        appVersion = eventData.appVersion,
                        platform = eventData.platform,
                        sdkVersion = eventData.sdkVersion,
                        articleId = eventType.articleId
                    )

                    is AnalyticsEventType.CustomizationAPI -> ActionValueDto(
                        type = eventTypeString,
                        eventName = eventData.eventName,
                        sessionId = eventData.sessionId,
                        isOnline = eventData.isOnline,
                        isDebug = eventData.isDebug,
                        isInternal = eventData.isInternal,
                        appVersion = eventData.appVersion,
                        platform = eventData.platform,
                        sdkVersion = eventData.sdkVersion,
                        customizationId = eventType.customizationId
                    )
                }
                // Category, action and label come from the stored payload; the per-type details go
                // into the value.
                val userAction = UserActionDto(
                    category = event.payload.category,
                    action = event.payload.action,
                    label = event.payload.label,
                    value = actionValueDto
                )

                // Device, app and platform fields come from the top level of the stored event, not
                // from the payload data, even though appVersion, platform, sdkVersion and
                // sessionId also appear inside the value.
                QueuedAnalyticsEvent(
                    id = event.id,
                    sessionId = event.sessionId,
                    deviceId = event.deviceId,
                    appId = event.appId,
                    appVersion = event.appVersion,
                    platform = event.platform,
                    sdkVersion = event.sdkVersion,
                    userAction = userAction
                )
            }.run {
                // The last chunk can hold fewer than ten events; the filter that follows only
                // sends it when ignoreMinimumQueueSize is true.
                AnalyticsEventBatch(
                    events = this
                )
            }
        }.filter {
            // Batches that are not full are only sent when asked to
            it.events.size >= 10 || ignoreMinimumQueueSize
        }.forEach { eventBatch ->
            sendAnalyticsEvents(eventBatch).onSuccess { successfullyEnqueuedAnalyticsEventBatch ->
                analyticsStorage.removeEvents(
                    successfullyEnqueuedAnalyticsEventBatch.events.map { successEvt ->
                        val payloadDto = successEvt.userAction
                        // The events to delete are rebuilt from the DTO that was sent, not looked
                        // up in the original queue, so this must be the exact inverse of the
                        // mapping above for storage to get the same data back.
                        val actionDto = payloadDto.value
                        // Type strings not listed here become Default, and any missing optional
                        // field becomes an empty string through orEmpty.
                        val eventType = when (actionDto.type) {
                            "ShowMessaging" -> AnalyticsEventType.ShowMessaging(
                                message = actionDto.message.orEmpty()
                            )

                            "ConversationExtension" -> AnalyticsEventType.ConversationExtension(
                                conversationId = actionDto.conversationId.orEmpty(),
                                conversationRef = actionDto.conversationRef.orEmpty()
                            )

                            "CustomizationAPI" -> AnalyticsEventType.CustomizationAPI(
                                customizationId = actionDto.customizationId.orEmpty()
                            )

                            "Article" -> AnalyticsEventType.Article(
                                articleId = actionDto.articleId.orEmpty()
                            )

                            else -> AnalyticsEventType.Default
                        }
                        // Every field is copied back one for one: the outer identity fields from
                        // the queued event, and category, action, label and the event data from
                        // the user action and its value.
                        StoredAnalyticsEvent(
                            id = successEvt.id,
                            sessionId = successEvt.sessionId,
                            deviceId = successEvt.deviceId,
                            appId = successEvt.appId,
                            appVersion = successEvt.appVersion,
                            platform = successEvt.platform,
                            sdkVersion = successEvt.sdkVersion,
                            payload = StoredAnalyticsPayload(
                                category = payloadDto.category,
                                action = payloadDto.action,
                                label = payloadDto.label,
                                data = AnalyticsEventData(
                                    eventName = actionDto.eventName,
                                    sessionId = actionDto.sessionId,
                                    isOnline = actionDto.isOnline,
                                    isInternal = actionDto.isInternal,
                                    isDebug = actionDto.isDebug,
                                    appVersion = actionDto.appVersion,
                                    platform = actionDto.platform,
                                    sdkVersion = actionDto.sdkVersion,
                                    type = eventType
                                )
                            )
                        )
                    }
                )
            }.onFailure { error ->
                Logger.c("AnalyticsRepository", error.message)
            }
        }
    }

    /**
     * On success it returns the same batch it was given, so the caller knows exactly which events
     * went out; any exception from sendEvents becomes a failed Result instead of escaping.
     */
    private suspend fun sendAnalyticsEvents(events: AnalyticsEventBatch): Result<AnalyticsEventBatch> {
        // The network call runs on ioDispatcher, and the result comes back to the caller's
        // context, where the lock is still held.
        return withContext(ioDispatcher) {
            runCatching {
                analyticsService.sendEvents(events)
                events
            }
        }
    }
}
