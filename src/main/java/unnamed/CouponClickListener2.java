/*
 * Click listener that opens the coupon page in MainActivity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.MainActivity;
import com.obtetec.gettaxi.data.Page;

import java.util.concurrent.ExecutorService;

public final class CouponClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public CouponClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExecutorService executor = MainActivity.executor;
        Bundle bundle = new Bundle();
        Page page = Page.PAGE_COUPON;
        // Opens the page with an empty bundle and null as the third argument.
        activity.openPage(page, bundle, null);
    }
}
