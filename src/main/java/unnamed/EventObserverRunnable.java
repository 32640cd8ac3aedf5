/*
 * Runnable that hands one payment result to one observer, choosing by kind. Kind 0 passes the
 * observer and result to AtomePayEventObserver.a as an AtomePayEventObserver and a
 * TPDAtomePayResult; any other kind passes them to SamsungPayEventObserver.a as a
 * SamsungPayEventObserver and a success event. Both are stored as base types and cast only in run,
 * so a pair that does not match its kind throws ClassCastException there.
 */
package unnamed;

import tech.velreto.tpdirect.api.TPDAtomePayResult;
import tech.velreto.tpdirect.api.atomepay.AtomePayEventObserver;
import tech.velreto.tpdirect.api.samsungpay.SamsungPayEventObserver;
import tech.velreto.tpdirect.api.samsungpay.SamsungPayGetPrimeResultListener;
import tech.velreto.tpdirect.model.IEventObserverable;

public final class EventObserverRunnable implements Runnable {
    public final int kind;
    public final IEventObserverable observer;
    public final Object result;

    public EventObserverRunnable(IEventObserverable iEventObserverable, Object result, int i) {
        this.kind = i;
        this.observer = iEventObserverable;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AtomePayEventObserver.a((AtomePayEventObserver) this.observer, (TPDAtomePayResult) this.result);
                return;
            // default covers every kind other than 0, not only 1.
            default:
                SamsungPayEventObserver.a((SamsungPayEventObserver) this.observer,
                        (SamsungPayGetPrimeResultListener.SamsungPayGetPrimeSuccessEvent) this.result);
                return;
        }
    }
}
