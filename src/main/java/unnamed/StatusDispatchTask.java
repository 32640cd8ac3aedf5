/*
 * Delivers one status code to the owner's listener when run. The listener is looked up at run
 * time, not at construction, and if it is null the run does nothing.
 */
package unnamed;

public final class StatusDispatchTask implements Runnable {
    public final StatusHost.Entry owner;
    public final int status;

    public StatusDispatchTask(StatusHost.Entry owner, int status) {
        this.owner = owner;
        this.status = status;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StatusCallbacks.Listener listener = this.owner.listener;
        if (listener != null) {
            listener.onStatus(this.status);
        }
    }
}
