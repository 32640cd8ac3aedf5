package unnamed;

import com.obtetec.gettaxi.asynctask.DoBooking;
import com.obtetec.gettaxi.asynctask.PpidLockTask;

public final class BookingResultHandler implements ResultCallback {
    @Override
    public final void onResult(Object o) {
        PpidLockTask.LockResult lockResult = (PpidLockTask.LockResult) o;
        // Only reads DoBooking's value; the result itself is not used.
        int defaultValue = DoBooking.DEFAULT_VALUE;
    }
}
