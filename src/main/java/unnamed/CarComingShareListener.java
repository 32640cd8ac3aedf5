/*
 * Click handler that opens the share page from the car-coming screen.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.CarComing;
import com.obtetec.gettaxi.data.Page;

public final class CarComingShareListener implements View.OnClickListener {
    public final CarComing activity;

    public CarComingShareListener(CarComing activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int requestCode = CarComing.REQUEST_SHARE;
        // Passes no extra data and 2 as the last argument to openPage.
        this.activity.openPage(Page.PAGE_SHARE, null, 2);
    }
}
