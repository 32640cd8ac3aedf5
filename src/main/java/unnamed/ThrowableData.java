package unnamed;

/**
 * A plain snapshot of a throwable. The cause forms a chain that ends with null.
 */
public final class ThrowableData {
    /**
     * Name of Throwable class.
     */
    public final String name;

    /**
     * Message of Throwable.
     */
    public final String message;

    /**
     * Stacktrace of Throwable.
     */
    public final StackTraceElement[] stackTrace;

    /**
     * Throwable that caused this Throwable.
     */
    public final ThrowableData cause;

    public ThrowableData(String name, String message, StackTraceElement[] stackTrace,
                          ThrowableData cause) {
        this.name = name;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
