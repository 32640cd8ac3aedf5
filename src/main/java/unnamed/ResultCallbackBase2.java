/*
 * Base for calls on WalletApiHolder.API: doExecute casts the client to zzy for the subclass's
 * executeRequest, and setResult(Object) casts to Result and forwards to that overload.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.internal.wallet.zzy;

public abstract class ResultCallbackBase2 extends com.google.android.gms.common.api.internal.a {
  public ResultCallbackBase2(ApiClient apiClient) {
    super(WalletApiHolder.API, apiClient);
  }

  @Override
  public void doExecute(ApiDefinition.Client client) {
    executeRequest((zzy) client);
  }

  public abstract void executeRequest(zzy client);

  @Override
  public final void setResult(Object taskResult) {
    setResult((Result) taskResult);
  }
}
