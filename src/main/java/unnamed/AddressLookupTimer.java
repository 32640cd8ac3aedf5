package unnamed;

import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

/**
 * Limits the home map's address lookup to 10 s: when it has not answered by then, the lookup is
 * cancelled and the screen shows the address as not found.
 */
public final class AddressLookupTimer extends CountDownTimer {
    public final GmapMainActivity activity;

    public AddressLookupTimer(GmapMainActivity activity) {
        // 10 000 ms in all, ticking every 1 000 ms. The ticks do nothing.
        super(10000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // Acts only while the lookup still runs. A finished or cancelled lookup leaves the screen
        // as it is.
        if (activity.routeTask != null && activity.routeTask.getStatus() == AsyncTask.Status.RUNNING) {
            // cancel(true) also interrupts the lookup's thread.
            activity.routeTask.cancel(true);
            if (!activity.isFinishing()) {
                activity.addressFound = false;
                activity.showAddressInfo(null, false);
            }
        }
    }
}
