/*
 * Holds a single static slot for an instance of itself; this class never assigns it.
 */
package unnamed;

public final class FirebaseAuthInstance {
    public static FirebaseAuthInstance instance;
}
