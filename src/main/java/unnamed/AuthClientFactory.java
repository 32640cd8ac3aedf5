/*
 * Supplies the auth API's client: buildClient passes every argument straight into a new zzbe.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzbe;

public final class AuthClientFactory extends ApiBase.ClientBuilder {
    @Override
    public final ApiBase.ApiInfo buildClient(Context context, Looper looper, qf1 clientSettings, Object obj, ds1 connectionCallbacks, ResultCallback2 onConnectionFailedListener) {
        // obj must be a my; any other non-null type throws ClassCastException here.
        return new zzbe(context, looper, clientSettings, (my) obj, connectionCallbacks, onConnectionFailedListener);
    }
}
