/*
 * Takes an EbillLookupTask response and, if it is non-null, posts a DelayedRefreshTask one second
 * later. A null response schedules nothing.
 */
package unnamed;

import android.os.Handler;

public final class DelayedRefreshCallback implements ResultCallback5 {

    public final EbillRedeemFragment fragment;

    public DelayedRefreshCallback(EbillRedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        EbillLookupTask.EbillResponse response = (EbillLookupTask.EbillResponse) result;
        if (response != null) {
            // new Handler() binds to the current thread's Looper, so onResult must run on a Looper
            // thread.
            new Handler().postDelayed(new DelayedRefreshTask(this, response), 1000L);
        }
    }
}
