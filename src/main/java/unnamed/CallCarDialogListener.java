/*
 * Dialog button listener that, whichever button is pressed, calls requestCar on the MainActivity
 * with the arguments 1, false, false.
 */
package unnamed;

import android.content.DialogInterface;

import com.obtetec.gettaxi.callcar.MainActivity;

import java.util.concurrent.ExecutorService;

public final class CallCarDialogListener implements DialogInterface.OnClickListener
{
	public final MainActivity activity;

	public CallCarDialogListener( final MainActivity _activity )
	{
		activity = _activity;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		ExecutorService executor = MainActivity.executor;
		activity.requestCar( 1, false, false );
	}
}
