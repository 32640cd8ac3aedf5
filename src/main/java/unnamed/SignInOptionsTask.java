/*
 * API executor for a sign-in client. Its failed result is the Status itself. Executing it sends
 * the client's GoogleSignInOptions to the sign-in service together with a status callback bound to
 * this task.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbc;

public final class SignInOptionsTask extends BaseApiExecutor {

    public SignInOptionsTask(ApiClientRef apiClientRef) {
        super(apiClientRef);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(ApiBase.Client client) {
        SignInClientImpl signInClient = (SignInClientImpl) client;
        com.google.android.gms.internal.auth_api.zba service = (SignInService) signInClient.getService();
        StatusCallbacks callbacks = new StatusCallbacks(this);
        GoogleSignInOptions signInOptions = signInClient.signInOptions;
        // The callback is written before the options, and the parcel is sent with code 102;
        // swapping the two writes changes the parcel layout.
        Parcel parcel = service.zba();
        zbc.zbd(parcel, callbacks);
        zbc.zbc(parcel, signInOptions);
        service.zbb(102, parcel);
    }
}
