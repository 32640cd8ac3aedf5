/*
 * Builds the wallet zzy client from the connection arguments and the environment, theme and
 * useGoogleWallet values of the WalletApi.Options.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.wallet.zzy;

public final class WalletClientBuilder extends ApiBase.ClientBuilder {
    @Override
    public final ApiBase.ApiInfo buildClient(Context context, Looper looper, AccountRequest2 accountRequest2, Object obj, GoogleApiClient.ConnectionListener connectionListener, GoogleApiClient.FailureListener failureListener) {
        WalletApi.Options options = (WalletApi.Options) obj;
        // Null options fall back to an Options built from a fresh Builder, so the Builder's
        // defaults apply.
        if (options == null) {
            options = new WalletApi.Options(new WalletApi.Options.Builder());
        }
        return new zzy(context, looper, accountRequest2, connectionListener, failureListener, options.environment, options.theme, options.useGoogleWallet);
    }
}
