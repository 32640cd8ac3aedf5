/*
 * Feature flag that names the manifest metadata key and the remote config key for the maximum
 * session length in minutes, and passes 0 to the FeatureFlag constructor.
 */
package unnamed;

public final class SessionsMaxDurationFlag extends FeatureFlag {
    public static SessionsMaxDurationFlag instance;

    public SessionsMaxDurationFlag() {
        super(0);
    }

    @Override
    public final String getMetadataFlag() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String getRemoteConfigFlag() {
        return "sessions_max_length_minutes";
    }
}
