/*
 * Immutable holder that copies title into token, days into expiresAt and previews into enabled.
 */
package unnamed;

public final class TimedToken {
    public final String token;
    public final boolean enabled;
    public final long expiresAt;

    public TimedToken(String title, long days, boolean previews) {
        this.token = title;
        this.enabled = previews;
        this.expiresAt = days;
    }
}
