package unnamed;

import java.util.Random;

public final class RandomSupplier implements Provider3 {
    @Override
    public final Object get() {
        // Touches the shared Random, but always supplies null.
        Random random = ConfigInfo.random;
        // The returned value is always null, whatever the Random holds.
        return null;
    }
}
