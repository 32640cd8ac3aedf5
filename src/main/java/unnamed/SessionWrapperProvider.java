/*
 * Each get wraps whatever sessionProvider returns in a new SessionWrapper; a value that is not a
 * Session throws ClassCastException.
 */
package unnamed;

public final class SessionWrapperProvider implements Provider {
    public final SessionSource sessionProvider;

    public SessionWrapperProvider(SessionSource sessionProvider) {
        super();
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        return new SessionWrapper((Session) this.sessionProvider.get());
    }
}
