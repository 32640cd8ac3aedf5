/*
 * Client builder. It casts the untyped options to ClientOptions, which throws ClassCastException
 * for any other type, and returns a new ClientContext built from them.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiBase.ClientBuilder {
   @Override
   public final ApiBase.ApiInfo buildClient(Context context, Looper looper, ClientConfig config, Object options, ActionListener connectionListener, FailureListener failureListener) {
      ClientOptions clientOptions = (ClientOptions)options;
      return new ClientContext(context, looper, config, clientOptions, connectionListener, failureListener);
   }
}
