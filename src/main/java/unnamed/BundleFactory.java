package unnamed;

import android.os.Bundle;

/**
 * Makes a bundle that holds one int under the given key.
 */
public final class BundleFactory {

    private BundleFactory() {
    }

    /**
     * Note the order: value first, then key, the reverse of Bundle.putInt.
     */
    public static Bundle createBundle(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }
}
