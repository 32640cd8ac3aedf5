/*
 * Declares a Brush subclass without members; its companion holds one instance, created at first
 * access.
 */
package unnamed

public class RequestDefaults : Brush() {

    public companion object {

        /**
         * Shared instance.
         */
        public val instance: RequestDefaults = RequestDefaults()
    }
}
