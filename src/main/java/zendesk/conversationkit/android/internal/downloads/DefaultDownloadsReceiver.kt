/*
 * Turns each received broadcast into an emission of its download id on a shared flow. The emission
 * happens in a coroutine launched from the provided scope, because onReceive cannot suspend.
 */
package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.CoroutineScopeProvider

/**
 * A subclass of [BroadcastReceiver] that receives download ids broadcast by the
 * [DownloadManager].
 */
internal class DefaultDownloadsReceiver(
    private val coroutineScope: CoroutineScopeProvider
) : BroadcastReceiver() {

    /**
     * There is no replay and no buffer, so an id emitted while nobody is collecting is lost.
     */
    internal val downloadIdFlow = MutableSharedFlow<Long>()

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent emits nothing.
        intent?.let { safeIntent ->
            val downloadId = safeIntent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID,
                -1L
            )

            // If the intent lacks the id extra, -1 is still emitted.
            coroutineScope.launch {
                downloadIdFlow.emit(downloadId)
            }
        }
    }

    val downloadIds = downloadIdFlow.asSharedFlow()
    var registered: Boolean = false
}
