/*
 * Click handler that routes each click to one of several booking-flow targets, chosen by an int
 * type set at construction. The typed constructors fix the code for their target class, so the
 * cast in onClick matches. The two-argument constructor must get a type that agrees with the
 * target's class, or onClick throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.MapEditActivity;
import com.obtetec.gettaxi.callcar.WebCallCarActivity;

/**
 * The type picks both the click action and the class of target: 0 means a CancellationFeeFragment,
 * 2 a MapEditActivity (returns the picked address), 3 a BookingOptionsFragment (hands on its
 * choices), 4 a ShopMapFragment (hands its picked address to the screen below), any other value a
 * WebCallCarActivity.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ConfirmClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public ConfirmClickListener(MapEditActivity activity) {
        this(activity, 2);
    }

    public ConfirmClickListener(BookingOptionsFragment fragment) {
        this(fragment, 3);
    }

    public ConfirmClickListener(ShopMapFragment fragment) {
        this(fragment, 4);
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 hands the click to a CancelBookingClickListener built with the same
                // target and its own type 0.
                new CancelBookingClickListener(this.target, 0).onClick(view);
                return;
            case 2:
                MapEditActivity mapEditActivity = (MapEditActivity) this.target;
                // With no address picked yet, the click is ignored.
                if (mapEditActivity.selectedAddress != null) {
                    MapEditActivity.finishWithAddress(mapEditActivity, mapEditActivity.selectedAddress, false);
                }
                return;
            case 3:
                BookingOptionsSelectionKt.confirmSelection((BookingOptionsFragment) this.target);
                return;
            case 4:
                ShopMapFragment shopMap = (ShopMapFragment) this.target;
                if (shopMap.getSelectedAddress() != null) {
                    // The string "origin_address" is both the fragment result key and the bundle
                    // key, so the listener in the parent fragment manager must use that same name.
                    // The result is set before the pop.
                    Bundle result = new Bundle();
                    result.putSerializable("origin_address", shopMap.getSelectedAddress());
                    shopMap.getParentFragmentManager().setFragmentResult("origin_address", result);
                    shopMap.popBackStackOrFinish();
                }
                return;
            default:
                BaseActivity2 webCallCarActivity = (WebCallCarActivity) this.target;
                int i = WebCallCarActivity.ADDRESS_REQUEST_CODE;
                // Shows a note dialog built from string resources with an understand button, whose
                // DismissDialogListener2 is built with type 1.
                DialogHelper.showDialogForResult(webCallCarActivity, webCallCarActivity.app.getString(R.string.note), webCallCarActivity.app.getString(R.string.web_call_car_booking_within_30_msg), webCallCarActivity.app.getString(R.string.understand), new DismissDialogListener2(1));
                return;
        }
    }
}
