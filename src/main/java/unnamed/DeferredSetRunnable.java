/*
 * Captures a boolean so it can be applied later: running it passes the flag to the owner's
 * delegate.
 */
package unnamed;

public final class DeferredSetRunnable implements Runnable {

    public final SwitchController owner;
    public final boolean flag;

    public DeferredSetRunnable(SwitchController owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        owner.delegate.apply(flag);
    }
}
