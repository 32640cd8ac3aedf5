/*
 * Holds the state of a suspended RefreshUserUseCase.execute call. Unlike the other continuations,
 * it has no savedValue and re-enters execute passing only itself.
 */
package zendesk.conversationkit.android.internal.usecases

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RefreshUserUseCaseExecuteContinuation(
    private val useCase: RefreshUserUseCase,
    completion: Continuation<Any?>?
  ) : ContinuationImpl(completion) {
  var result: Any? = null

  var label: Int = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return useCase.execute(this)
  }
}
