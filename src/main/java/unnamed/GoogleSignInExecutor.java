/*
 * Runs a sign-in call against a bound service. It writes a status callback tied to this executor,
 * followed by the client's GoogleSignInOptions, into a parcel obtained from the service, then
 * passes that parcel to the service with code 103.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbc;

public final class GoogleSignInExecutor extends BaseApiExecutor {

    public GoogleSignInExecutor(ApiClient apiClient){
        super(apiClient);
    }

    @Override
    public final void doExecute(ApiDefinition.Client base) throws RemoteException {

        SignInServiceClient sb = (SignInServiceClient)base;
        SignInServiceStub service = (SignInServiceStub) sb.getService();
        StatusCallback callback = new StatusCallback(this);
        GoogleSignInOptions options = sb.signInOptions;
        Parcel parcel = service.zba();
        zbc.zbd(parcel, callback);
        zbc.zbc(parcel, options);
        service.zbb(103, parcel);
    }

    @Override
    public final Result createFailedResult(Status status){
        return status;
    }
}
