/*
 * A ServiceHolder listener that only keeps the ApiRequest passed in.
 */
package unnamed;

public final class CallbackBridge implements ServiceHolder.Listener {
    public final ApiRequest owner;
	public CallbackBridge(ApiRequest owner) { this.owner = owner; }
}
