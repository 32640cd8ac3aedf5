/*
 * Each run posts a new StatusEvent, built from the constant 4, to the owner's manager.
 */
package unnamed;

public final class DeferredCallRunnable implements Runnable {
	public final DeferredCallHost owner;
	public DeferredCallRunnable(DeferredCallHost owner) { this.owner = owner; }
	@Override
	public final void run() {
		StatusEvent event = new StatusEvent(4);
		owner.manager.post(event);
	}
}
