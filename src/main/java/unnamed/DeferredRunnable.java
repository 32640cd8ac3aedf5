/*
 * Runnable that calls refresh on the RefreshController's target, reading target at the moment it
 * runs.
 */
package unnamed;

public final class DeferredRunnable implements Runnable
{
	public final RefreshController owner;

	public DeferredRunnable( final RefreshController _owner, final boolean mask )
	{
		owner = _owner;
	}

	@Override
	public final void run()
	{
		owner.target.refresh();
	}
}
