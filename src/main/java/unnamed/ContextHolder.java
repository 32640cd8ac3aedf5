/*
 * Holder that passes its Host to the HolderBase constructor and also keeps its own typed reference
 * to it.
 */
package unnamed;

public final class ContextHolder extends HolderBase {
    public final Host host;

    public ContextHolder(Host host) {
        super(host);
        this.host = host;
    }
}
