/*
 * Function that reads the current value of a LiveData holder as an OffsetProvider and returns it.
 * When that value is null it logs an error and throws KotlinNothingValueException, so callers
 * never receive null.
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;

public final class NonNullValueSupplier implements Function0 {

    public final LiveDataHolder liveData;

    public NonNullValueSupplier(LiveDataHolder liveDataHolder) {
        this.liveData = liveDataHolder;
    }

    @Override
    public final Object invoke() {
        // A value of any other type fails here with ClassCastException.
        OffsetProvider value = (OffsetProvider) this.liveData.getValue();
        if(value == null) {
            LogUtil.error("Required value was null.");
            throw new KotlinNothingValueException();
        }
        return value;
    }
}
