package unnamed;

/**
 * Listener that extends BaseListener with one extra callback, notifyChange, which takes no
 * arguments.
 */
public interface Listener extends BaseListener {
    void notifyChange();
}
