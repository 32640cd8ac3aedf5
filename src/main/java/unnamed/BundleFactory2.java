package unnamed;

import android.os.Bundle;

/**
 * A Bundle holding one string.
 */
public final class BundleFactory2 {

    private BundleFactory2() {
    }

    public static Bundle withString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Both just call withString, so all three names give the same bundle.
     */
    public static Bundle bundleOf(String key, String value) {
        return withString(key, value);
    }

    public static Bundle create(String key, String value) {
        return withString(key, value);
    }
}
