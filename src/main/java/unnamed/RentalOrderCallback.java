/*
 * The single target field holds a ValueProvider or a RentalOrderFragment, depending on the
 * constructor used. create() casts the target to ValueProvider and returns its get() result.
 * onChanged() casts it to RentalOrderFragment and passes the car on. Calling the other method
 * throws ClassCastException.
 */
package unnamed;

import com.obtetec.gettaxi.rent.car.RentalOrderFragment;

import java.lang.reflect.Type;

import kotlin.reflect.KProperty;

public final class RentalOrderCallback implements ErrorFactory, ValueObserver {
    public final Object target;

    public RentalOrderCallback(ValueProvider valueProvider, Type rentalCarType) {
        target = valueProvider;
    }

    @Override
    public void onChanged(Object obj) {
        RentalOrderFragment fragment = (RentalOrderFragment) target;
        RentalCar car = (RentalCar) obj;
        KProperty[] properties = RentalOrderFragment.delegatedProperties;
        // A null car leaves the view model's current car as it is.
        if (car != null) {
            RentalViewModel rentalViewModel = fragment.getRentalViewModel();
            rentalViewModel.setCar(car);
        }
    }

    @Override
    public Object create() {
        return ((ValueProvider) this.target).get();
    }

    public RentalOrderCallback(RentalOrderFragment fragment) {
        this.target = fragment;
    }
}
