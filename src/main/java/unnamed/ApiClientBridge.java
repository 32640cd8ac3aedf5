/*
 * Adapts an ApiCallHandler to the ConnectionlessClientBase contract: read and write calls pass to
 * the handler's doRead and doWrite unchanged, and the looper comes from the handler.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

public final class ApiClientBridge extends ConnectionlessClientBase {
   public final ApiCallHandler client;

   public ApiClientBridge(ApiCallHandler client) {
      this.client = client;
   }

   /**
    * Nothing here holds a connection, so connect and disconnect both do nothing.
    */
   @Override
   public final void connect() {
   }

   @Override
   public final void disconnect() {
   }

   @Override
   public final <A extends Base.Options, R extends Result2, T extends com.google.android.gms.common.api.internal.a<R, A>> T read(@NonNull T call) {
      return this.client.doRead(call);
   }

   @Override
   public final <A extends Base.Options, T extends com.google.android.gms.common.api.internal.a<? extends Result2, A>> T write(@NonNull T call) {
      return this.client.doWrite(call);
   }

   @Override
   public final Looper getLooper() {
      return this.client.getLooper();
   }
}
