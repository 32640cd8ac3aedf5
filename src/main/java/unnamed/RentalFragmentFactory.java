package unnamed;

import com.obtetec.gettaxi.rent.car.RentalCarListFragment;
import com.obtetec.gettaxi.rent.car.RentalCarListTextFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Kotlin factory lambda: kind 0 yields Unit, every other kind creates a new text list fragment.
 */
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
            // Reading the delegated properties array forces the list fragment class to load before
            // its sibling fragment is created.
            KProperty<Object>[] properties = RentalCarListFragment.delegatedProperties;
            return new RentalCarListTextFragment();
        }
    }
}
