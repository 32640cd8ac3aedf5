/*
 * Builds a new ProactiveMessagingService on each get call after pulling one value from each of its
 * three providers.
 */
package unnamed

import zendesk.android.internal.proactivemessaging.ProactiveMessagingManager

class ProactiveMessagingFactory(
    val frontendEventsRepositoryProvider: Provider<zendesk.android.internal.frontendevents.a>,
    ioDispatcherProvider: IoDispatcherProvider,
    val proactiveMessagingManagerProvider: Provider<ProactiveMessagingManager>
) : Factory<ProactiveMessagingService> {

    /**
     * The IoDispatcherProvider passed in is kept typed as a Provider of ContinuationDispatcher,
     * and get reads it only through that interface.
     */
    val ioDispatcherProvider: Provider<ContinuationDispatcher> = ioDispatcherProvider

    override fun get(): ProactiveMessagingService {
        // The dependencies are resolved, but the service itself takes no arguments.
        val frontendEventsRepository = frontendEventsRepositoryProvider.get()
        val ioDispatcher = ioDispatcherProvider.get()
        val proactiveMessagingManager = proactiveMessagingManagerProvider.get()
        return ProactiveMessagingService()
    }

}
