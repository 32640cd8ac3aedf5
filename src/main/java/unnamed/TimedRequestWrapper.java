/*
 * Keeps the builder in a field and passes the features, the auto-resolve flag and the method key
 * to RemoteTaskCall.
 */
package unnamed;

public final class TimedRequestWrapper extends RemoteTaskCall {
    public final RemoteTaskCall.Builder builder;

    public TimedRequestWrapper(RemoteTaskCall.Builder builder, ApiFeature[] features, boolean autoResolve, int methodKey) {
        super(features, autoResolve, methodKey);
        this.builder = builder;
    }
}
