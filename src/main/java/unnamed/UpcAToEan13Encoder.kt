package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.zxing.BarcodeFormat

/**
 * Serves two roles depending on the constructor: a UPC-A encoder backed by an [Ean13Writer],
 * or a task listener that resumes a continuation with the task's outcome.
 */
class UpcAToEan13Encoder : OnCompleteListener<Any?>, BarcodeWriter {
  /**
   * Holds either a continuation or an Ean13Writer; calling the wrong role's method fails the cast.
   */
  val impl: Any

  constructor(continuation: kotlinx.coroutines.d) {
    impl = continuation
  }

  constructor() {
    impl = Ean13Writer()
  }

  override fun encode(
      contents: String?,
      format: BarcodeFormat,
      width: Int,
      height: Int
  ): BarcodeMatrix {
    require(format == BarcodeFormat.UPC_A) { "Can only encode UPC-A, but got $format" }
    // UPC-A is EAN-13 with a leading zero
    return (impl as Ean13Writer).encode(Strings.concat("0", contents), BarcodeFormat.EAN_13, width, height)
  }

  override fun onComplete(task: Task<Any?>) {
    val continuation = impl as kotlinx.coroutines.d
    val exception = task.exception
    // A cancelled task without an exception cancels the continuation rather than resuming it.
    if (exception == null) {
      if (task.isCanceled) {
        continuation.cancel(null)
        return
      }
      continuation.resumeWith(Result.success(task.result))
      return
    }
    continuation.resumeWith(Result.failure(exception))
  }
}
