/*
 * LifecycleCallback with priority 5 that releases the owner's delegate when run.
 */
package unnamed;

public final class ReleaseCallback implements LifecycleCallback {
  public final DelegateHost owner;

  public ReleaseCallback(DelegateHost owner) {
    this.owner = owner;
  }

  @Override
  public int getPriority() {
    return 5;
  }

  @Override
  public void run() {
    owner.delegate.release();
  }
}
