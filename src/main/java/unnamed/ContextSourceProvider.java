/*
 * Supplies, on each get(), a new ContextBoundService built from the Context held by the owner's
 * context holder.
 */
package unnamed;

import android.content.Context;

public final class ContextSourceProvider implements SdkConfigSource {

	public final SdkConfigOwner holder;

	public ContextSourceProvider(SdkConfigOwner holder) {
		super();
		this.holder = holder;
	}

	@Override
	public Object get() {
		// The cast requires contextHolder to be a ContextHolder3; any other type throws
		// ClassCastException.
		Context ctx = ((ContextHolder3)holder.contextHolder).context;
		return new ContextBoundService(ctx);
	}
}
