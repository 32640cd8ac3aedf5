/*
 * Bridges two callbacks onto one held object: a swipe refresh makes a RentalMoreAccountFragment
 * reload user info, and a task success forwards its result to a ResultCallback6.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.obtetec.gettaxi.rent.more.RentalMoreAccountFragment;
import com.obtetec.gettaxi.twdd.TWDDActivity;

public final class RentalRefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnSuccessListener {
    /**
     * Each callback casts this to the type it expects, so a target of the other type throws
     * ClassCastException when that callback fires.
     */
    public final Object target;

    public RentalRefreshListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onRefresh() {
        RentalMoreAccountFragment rentalMoreAccountFragment = (RentalMoreAccountFragment) this.target;
        rentalMoreAccountFragment.getUserInfo();
    }

    @Override
    public void onSuccess(Object result) {
        ResultCallback6 resultCallback6 = (ResultCallback6) this.target;
        int requestCode = TWDDActivity.requestCode;
        resultCallback6.invoke(result);
    }
}
