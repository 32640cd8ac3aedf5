/*
 * Bridges queued API execution to a pending result. Run failures and failed statuses become
 * failure results on pendingResult. Results are also tracked in the queue's map until a status
 * listener removes them.
 */
package unnamed;

import android.os.DeadObjectException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class PendingResultCallback extends ApiResultHandler {
   public final com.google.android.gms.common.api.internal.a pendingResult;

   public PendingResultCallback(int type, com.google.android.gms.common.api.internal.a pendingResult) {
      super(type);
      this.pendingResult = pendingResult;
   }

   @Override
   public final void onFailedStatus(@NonNull Status status) {
      // IllegalStateException is ignored, so a result that is already set is left as it was.
      try {
         this.pendingResult.setFailedResult(status);
      } catch (IllegalStateException ignored) {
      }

   }

   @Override
   public final void onException(@NonNull Exception error) {
      String name = error.getClass().getSimpleName();
      String message = error.getLocalizedMessage();
      // This only presizes the builder. For a null message, String.valueOf gives "null", so length
      // 4 is counted. Example: "IOException" plus ": timeout" yields "IOException: timeout" with
      // status code 10.
      int capacity = name.length() + 2 + String.valueOf(message).length();
      String text = HashUtils.concat(new StringBuilder(capacity), name, ": ", message);
      Status status = new Status(10, text, null, null);

      try {
         this.pendingResult.setFailedResult(status);
      } catch (IllegalStateException ignored) {
      }

   }

   @Override
   public final void setResultMapped(@NonNull ApiTaskQueue queue, boolean flag) {
      Boolean value = flag;
      Map results = queue.pendingResults;
      BasePendingResult result = this.pendingResult;
      // The result is recorded with the flag, and StatusRemovalListener is registered right after,
      // which ties its removal to the result's status callback.
      results.put(result, value);
      result.addStatusListener(new StatusRemovalListener(queue, result));
   }

   @Override
   public final void doExecute(ApiRequest request) throws DeadObjectException {
      // Runtime failures while running on the client become failure statuses through onException
      // instead of propagating. DeadObjectException still propagates.
      try {
         this.pendingResult.run(request.client);
      } catch (RuntimeException e) {
         this.onException(e);
      }

   }
}
