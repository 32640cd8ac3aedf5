package zendesk.conversationkit.android.internal

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.CoroutineScopeProvider
import unnamed.EventDispatcher
import unnamed.FayeClient
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.user.AuthenticationState
import zendesk.conversationkit.android.internal.user.DefaultAuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.conversationkit.android.internal.usecases.RefreshUserUseCase
import zendesk.logger.Logger

internal class RuntimeConnectionManager(
    private val eventDispatcher: EventDispatcher,
    private val connectivityObserver: ConnectivityObserver,
    private val coroutineScope: CoroutineScopeProvider,
    private val sunCoFayeClient: FayeClient,
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val authenticationErrorHandler: DefaultAuthenticationErrorHandler,
) {
    private val connectionStatus = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    val connectionStatusFlow: StateFlow<ConnectionStatus> = connectionStatus
    private var connectionMonitorJob: Job? = null
    private var disconnectionMonitorJob: Job? = null

    // Flag to prevent concurrent user refresh operations
    private val userRefreshInProgress = AtomicBoolean(false)

    /**
     * Monitoring starts as soon as the manager is created, not only on an explicit start call.
     */
    init {
        connectivityObserver.registerNetworkCallback()
        // Start connection monitoring and disconnection monitoring on construction
        startConnectionMonitoring()
        startDisconnectionEventMonitoring()
    }

    private suspend fun connectFaye() {
        val user = userActionProcessorRepository.userActionProcessor
        // A connect is attempted only when the client is fully DISCONNECTED and the loaded user
        // has at least one conversation. A CONNECTING_REALTIME or CONNECTED_REALTIME client is
        // left alone.
        if (sunCoFayeClient.connectionStatus().value == ConnectionStatus.DISCONNECTED && user.loadUser().conversations.isNotEmpty()) {
            sunCoFayeClient.connect()
        } else {
            // Skip when the faye client is not disconnected or the user has no conversations
            Logger.d(
                TAG,
                """"Skipping connection attempt as the faye client is ${sunCoFayeClient.connectionStatus().value}.
                        |User has ${user.loadUser().conversations.size} conversations.
    """.trimMargin(),
            )
        }
    }

    private fun startConnectionMonitoring() {
        // Skip if connection monitoring is already running
        if (connectionMonitorJob?.isActive == true) {
            Logger.f(TAG, "Connection monitoring is already active. Skipping startConnectionMonitoring.")
            return
        }
        // Start collecting status updates
        connectionMonitorJob =
            coroutineScope.launch {
                // Combine network and realtime connection status flows
                combine(
                    connectivityObserver.networkStatus,
                    sunCoFayeClient.connectionStatus(),
                ) { networkStatus, realtimeStatus ->
                    Logger.a(TAG, "Combining status - Network: $networkStatus, Realtime: $realtimeStatus")
                    // Determine combined status based on both connection statuses
                    when {
                        // Network loss wins over everything, so a stale realtime status from the
                        // Faye client is never reported while offline. Realtime states outrank
                        // plain CONNECTED, so CONNECTED means network is up but realtime is
                        // neither connected nor connecting.
                        networkStatus == ConnectionStatus.DISCONNECTED -> ConnectionStatus.DISCONNECTED
                        realtimeStatus == ConnectionStatus.CONNECTED_REALTIME -> ConnectionStatus.CONNECTED_REALTIME
                        realtimeStatus == ConnectionStatus.CONNECTING_REALTIME -> ConnectionStatus.CONNECTING_REALTIME
                        networkStatus == ConnectionStatus.CONNECTED -> ConnectionStatus.CONNECTED
                        else -> ConnectionStatus.DISCONNECTED
                    }
                }.distinctUntilChanged().collect { combinedStatus ->
                    // Update and dispatch status in a thread-safe way
                    Logger.a(TAG, "Combined status changed: ${connectionStatus.value} -> $combinedStatus")

                    connectionStatus.update { combinedStatus }
                    // The state flow is updated before the event is dispatched, so listeners
                    // reacting to the event read the new value from connectionStatusFlow.
                    eventDispatcher.dispatch(listOf(ConversationKitEvent.ConnectionStatusChanged(combinedStatus)))

                    // If network is connected and realtime is disconnected, attempt to connect
                    if (combinedStatus == ConnectionStatus.CONNECTED) {
                        // This runs inside the collector, so the next combined status is not
                        // processed until the connect attempt returns.
                        connectFaye()
                    }

                    // If realtime connection is established, trigger a user refresh to get latest data
                    if (combinedStatus == ConnectionStatus.CONNECTED_REALTIME) {
                        // The flag is set before the child coroutine launches and is cleared in
                        // finally, so a repeated CONNECTED_REALTIME emission while a refresh runs
                        // is dropped rather than queued, and a failing refresh still releases the
                        // flag.
                        if (userRefreshInProgress.compareAndSet(false, true)) {
                            // The refresh runs in its own coroutine so the collector is not
                            // blocked and can keep reacting to status changes while the refresh is
                            // in flight.
                            coroutineScope.launch {
                                try {
                                    Logger.a(TAG, "Triggering user refresh on realtime connection")
                                    refreshUserUseCase.execute()
                                } finally {
                                    userRefreshInProgress.set(false)
                                }
                            }
                        } else {
                            Logger.a(TAG, "Skipping user refresh - refresh already in progress")
                        }
                    }
                }
            }
    }

    private fun startDisconnectionEventMonitoring() {
        // Skip if disconnection event monitoring is already running
        if (disconnectionMonitorJob?.isActive == true) {
            Logger.f(TAG, "Disconnection event monitoring is already active. Skipping startDisconnectionEventMonitoring.")
            return
        }
        // Monitor disconnection events from the authentication error handler
        disconnectionMonitorJob =
            coroutineScope.launch {
                // The loop runs until the channel is closed or this job is cancelled. Each handled
                // event calls stopRealtimeConnection, which cancels this same job, so after the
                // first event the loop ends.
                for (event in authenticationErrorHandler.eventReceiver) {
                    Logger.a(TAG, "Received disconnection event: $event")
                    when (event) {
                        is AuthenticationState.UserRevoked -> {
                            Logger.a(TAG, "Disconnecting due to user revocation")
                            stopRealtimeConnection()
                        }
                        is AuthenticationState.ReAuthenticationRequired -> {
                            Logger.a(TAG, "Disconnecting due to re-authentication requirement")
                            stopRealtimeConnection()
                        }
                    }
                }
            }
    }

    /**
     * Start the realtime connection system.
     * This will start monitoring the connection status and disconnection events.
     */
    suspend fun startRealtimeConnection() {
        Logger.a(TAG, "Starting realtime connection system")
        connectivityObserver.registerNetworkCallback()
        // The direct connect covers the case where the combined status is already CONNECTED and
        // would not re-emit through distinctUntilChanged after a restart.
        connectFaye()
        // Both start functions return early if their job is still active, so calling this while
        // already running does not add duplicate collectors.
        startConnectionMonitoring()
        startDisconnectionEventMonitoring()
    }

    /**
     * Stop the realtime connection system.
     * This will stop all monitoring jobs and disconnect the Faye client.
     */
    fun stopRealtimeConnection() {
        // This also runs from the disconnection monitor's own coroutine. Cancelling that job marks
        // it cancelled, and the rest of this function still runs because none of it suspends.
        Logger.a(TAG, "Stopping realtime connection system")
        // Cancel the connection monitoring job
        connectionMonitorJob?.cancel()
        // The fields are nulled so a later start sees no active job and launches fresh monitors.
        connectionMonitorJob = null
        // Cancel the disconnection monitoring job
        disconnectionMonitorJob?.cancel()
        disconnectionMonitorJob = null
        // Stop the connectivity observer
        connectivityObserver.unregisterNetworkCallback()
        // Disconnect the Faye client
        sunCoFayeClient.disconnect()
    }

    companion object {
        private const val TAG = "RuntimeConnManager"
    }
}
