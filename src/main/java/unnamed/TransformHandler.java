/*
 * Handles messages for a transform task on the given looper. Message 0 carries a result that
 * completes the task's next stage while the task's lock is held. Message 1 carries a
 * RuntimeException, which is thrown again on this handler's thread.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.zao;

public final class TransformHandler extends zao {

   public final TransformTask task;

   public TransformHandler(TransformTask task, Looper looper) {
      super(looper);
      this.task = task;
   }

   @Override
   public final void handleMessage(Message msg) {
      int what = msg.what;
      if (what != 0) {
         if (what == 1) {
            RuntimeException exception = (RuntimeException) msg.obj;
            String logMessage = "Runtime exception on the transformation worker thread: ".concat(String.valueOf(exception.getMessage()));
            // Throwing here raises the worker's exception on the looper thread instead of losing
            // it.
            throw exception;
         }
         // unknown message type: only a message buffer is built
         int length = String.valueOf(what).length();
         new StringBuilder(length + 59);
         return;
      }
      PendingResultImpl pendingResult = (PendingResultImpl) msg.obj;
      TransformTask transformTask = this.task;
      // next must be set before message 0 is sent, or checkNotNull fails while the lock is held.
      synchronized (transformTask.lock) {
         TransformTask newTask = transformTask.next;
         Validation2.checkNotNull(newTask);
         // A null result becomes a failure Status with code 13 and this message, while a
         // TransformFailure passes its own status on.
         if (pendingResult == null) {
            newTask.setException(new Status(13, "Transform returned null", null, null));
         } else if (pendingResult instanceof TransformFailure) {
            TransformFailure transformFailure = (TransformFailure) pendingResult;
            newTask.setException(transformFailure.getStatus());
         } else {
            // The result is stored and finish is called under the next task's own lock, nested
            // inside the outer one, so the locks are always taken outer first.
            synchronized (newTask.lock) {
               newTask.result = pendingResult;
               newTask.finish();
            }
         }
      }
   }
}
