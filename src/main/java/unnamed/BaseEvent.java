/*
 * Abstract event type exposing a name, an integer kind and a description.
 */
package unnamed;

public abstract class BaseEvent {
    public static final int KIND_DEFAULT = 0;

    static {
        new EventDescriptor(1, null, null);
    }

        public abstract String getName();

        public abstract int getKind();

        public abstract String getDescription();

}
