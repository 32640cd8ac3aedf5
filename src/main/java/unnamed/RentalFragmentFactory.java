/*
 * Function that returns Unit.INSTANCE when kind is 0, and a new RentalCarListTextFragment on every
 * call for any other kind, negatives included.
 */
package unnamed;

import com.obtetec.gettaxi.rent.car.RentalCarListTextFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentalFragmentFactory implements Function0 {
    public final int kind;

    public RentalFragmentFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0:
            return Unit.INSTANCE;
        default:
            return new RentalCarListTextFragment();
        }
    }
}
