/*
 * Holds the state of a suspended DownloadTranscriptUseCase.execute call and, when resumed,
 * re-enters execute with a null first argument and itself.
 */
package zendesk.conversationkit.android.internal.usecases

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DownloadTranscriptUseCaseExecuteContinuation(
    private val useCase: DownloadTranscriptUseCase,
    completion: Continuation<Any?>?
  ) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  var savedValue: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets the sign bit of label and keeps its lower bits unchanged.
    label = label or Int.MIN_VALUE
    return useCase.execute(null, this)
  }
}
