package unnamed;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.obtetec.gettaxi.bean.ServiceFee;
import com.obtetec.gettaxi.callcar.CallCarActivity;

/**
 * Serves two roles through one owner: for transform the owner must be a TypeKey, and for onResult
 * it must be a CallCarActivity.
 */
public final class ServiceFeeCallback implements ResultCallback5, Transformer {
    public final Object owner;

    public ServiceFeeCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public Object transform(TransformInput transformInput) {
        return RemoteConfigRegistrar.a((TypeKey) this.owner, transformInput);
    }

    @Override
    public void onResult(Object result) {
        CallCarActivity callCarActivity = (CallCarActivity) this.owner;
        ServiceFee serviceFee = (ServiceFee) result;

        // The loading flag is cleared even on a null result, so a failed fetch does not leave the
        // screen stuck loading.
        callCarActivity.isLoadingServiceFee = false;

        if (serviceFee != null) {
            // A null result keeps the previously stored fee.
            AppSession.dispatchInfo.setServiceFee(serviceFee);
        }
    }
}
