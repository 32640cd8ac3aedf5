/*
 * Holds a delegate, passed through Validation2.checkNotNull when constructed, together with a
 * mutable lastAccess value.
 */
package unnamed;

public final class DelegateWrapper {
  public final Delegate delegate;
  public long lastAccess;

  public DelegateWrapper(DelegateImpl delegate) {
    Validation2.checkNotNull(delegate);
    this.delegate = delegate;
  }
}
