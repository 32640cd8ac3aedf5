/*
 * Draw listener that acts on the first draw only. It takes the view out of the reference, adds a
 * ViewLayoutListener to that view, and posts the action to the front of the main-thread queue.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener
{
	public final AtomicReference<View> viewRef;
	public final DeferredAction2 action;
	@SuppressLint({"ThreadPoolCreation"})
	public final Handler handler;

	public OneShotDrawListener( final View initialView, final DeferredAction2 _action )
	{
		handler = new Handler( Looper.getMainLooper() );
		viewRef = new AtomicReference<View>( initialView );
		action = _action;
	}

	@Override
	public final void onDraw()
	{
		// getAndSet hands the view to exactly one onDraw call, even if several calls race.
		final View view = this.viewRef.getAndSet( (View) null );
		if( view == null ) // already called for a previous frame
			return;
		view.getViewTreeObserver().addOnGlobalLayoutListener( new ViewLayoutListener( this, view ) );
		handler.postAtFrontOfQueue( action );
	}
}
