package unnamed

import zendesk.conversationkit.android.internal.transcripts.TranscriptDownloadResult

/**
 * Branch number for each transcript download failure reason, indexed by the reason's ordinal.
 */
@JvmField
val TRANSCRIPT_FAILURE_REASON_MAP: IntArray =
    IntArray(TranscriptDownloadResult.Failure.Reason.values().size).also {
        // Reasons not listed stay 0, which is how a missing branch reads.
        it[TranscriptDownloadResult.Failure.Reason.DOWNLOAD_TIMEOUT.ordinal] = 1
        it[TranscriptDownloadResult.Failure.Reason.DOWNLOAD_FAILED.ordinal] = 2
        it[TranscriptDownloadResult.Failure.Reason.DOWNLOADED_FILE_NOT_FOUND.ordinal] = 3
    }
