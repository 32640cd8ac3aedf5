/*
 * Stores a received service fee in the shared dispatch info and ends the owner's loading state.
 */
package unnamed;

import com.obtetec.gettaxi.bean.ServiceFee;
import com.obtetec.gettaxi.callcar.CallCarActivity;

/**
 * Receives the service fee for the call-car screen, which must be the owner.
 */
public final class ServiceFeeCallback implements ResultCallback5 {
    public final Object owner;

    public ServiceFeeCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        CallCarActivity callCarActivity = (CallCarActivity) this.owner;
        ServiceFee serviceFee = (ServiceFee) result;

        // The flag is cleared before the null check, so loading ends even when no fee arrives. A
        // null fee leaves the stored fee unchanged.
        callCarActivity.isLoadingServiceFee = false;

        if (serviceFee != null) {
            AppSession.dispatchInfo.setServiceFee(serviceFee);
        }
    }
}
