/*
 * A single Function0 whose behaviour is picked by selector. Selector 0 treats the target as a
 * RentLaunchActivity and returns its launch intent's "extra_rent_auth_token" extra, which is null
 * if absent. Any other value treats the target as a RentViewModel: it clears pendingResult, resets
 * and refreshes the located component, resets the rent state and returns true.
 */
package unnamed;

import android.app.Activity;

import com.obtetec.gettaxi.rent.RentLaunchActivity;

import kotlin.jvm.functions.Function0;

public final class RentLaunchFunction implements Function0 {

    public final int selector;
    public final Object target;

    /**
     * The selector must match the target's type; a mismatch throws ClassCastException inside
     * invoke.
     */
    public RentLaunchFunction(Object obj, int selector) {
        this.selector = selector;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int selector = this.selector;
        Object target = this.target;

        switch (selector) {
            case 0:
                Activity activity = (RentLaunchActivity) target;
                int defaultCode = RentLaunchActivity.defaultCode;
                return activity.getIntent().getStringExtra("extra_rent_auth_token");
            default:
                RentViewModel viewModel = (RentViewModel) target;
                viewModel.pendingResult = null;
                ComponentLocator.locate(viewModel).resetState();
                ComponentLocator.locate(viewModel).refresh();
                RentStateResetter.reset(viewModel);
                return true;
        }
    }
}
