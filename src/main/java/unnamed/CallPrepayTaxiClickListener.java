package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Call-a-prepaid-taxi button: opens the home screen, where the car is called and the prepaid
 * balance is picked as the pay method.
 */
public final class CallPrepayTaxiClickListener extends CallTaxiClickListener {
    /**
     * onClick is final in CallTaxiClickListener, so this button behaves exactly like the plain
     * call-a-taxi button.
     */
    public CallPrepayTaxiClickListener(BaseActivity2 activity) {
        super(activity);
    }

    public CallPrepayTaxiClickListener(Fragment fragment) {
        super(fragment);
    }
}
