/*
 * Names the device-cache and remote-config keys for the sessions sampling percentage flag; the
 * static instance is not assigned here.
 */
package unnamed;

public final class SessionSamplingRateFlag extends FeatureFlag {
    public static SessionSamplingRateFlag instance;

    public SessionSamplingRateFlag() {
        super(0);
    }

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getRemoteConfigFlag() {
        return "sessions_sampling_percentage";
    }
}
