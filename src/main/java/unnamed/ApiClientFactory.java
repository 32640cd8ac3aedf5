/*
 * Client builder whose buildClient first casts the untyped options argument to NonComparableKey,
 * so options of any other type fail there with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ApiClientFactory extends ApiBase.ClientBuilder {
    @Override
    public final ApiBase.ApiInfo buildClient(Context context, Looper looper, AccountRequest2 clientSettings, Object objectOptions, ApiClientConnection.Callbacks callbacks, ApiClientConnection.FailureListener listener) {
        NonComparableKey options = (NonComparableKey) objectOptions;
        throw null;
    }
}
