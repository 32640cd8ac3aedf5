/*
 * A shared, stateless supplier whose get returns zzpc.zzar() narrowed to int, plus a helper that
 * builds a Firebase console performance link.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzpc;

import java.util.List;

public final class FirebasePerformanceUrlProvider implements ValueSupplier {
    public static final FirebasePerformanceUrlProvider INSTANCE = new FirebasePerformanceUrlProvider();

    /**
     * Joins a fixed console prefix, the project number, the performance app path segment and the
     * application id, in that order.
     */
    public static String buildConsoleUrl(String projectNumber, String applicationId) {
        return StringUtils2.concat("https://console.firebase.google.com/project/", projectNumber, "/performance/app/android:", applicationId);
    }

    @Override
    public Object get() {
        List list = FeatureFlags.all;
        return (int)zzpc.zzar();
    }
}
