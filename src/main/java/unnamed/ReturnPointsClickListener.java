/*
 * Click handler that ends a BookingAirportMapEditActivity with RESULT_OK and returns the
 * activity's resultAddresses list in the result intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.booking.BookingAirportMapEditActivity;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

public final class ReturnPointsClickListener implements View.OnClickListener {
    public final BookingAirportMapEditActivity activity;

    public ReturnPointsClickListener(BookingAirportMapEditActivity bookingAirportMapEditActivity) {
        this.activity = bookingAirportMapEditActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookingAirportMapEditActivity bookingAirportMapEditActivity = this.activity;
        ArrayList<Address> arrayList = bookingAirportMapEditActivity.resultAddresses;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole list is stored as one Serializable under "point", and the caller must read it
        // under that key. Serializing the bundle needs each Address in the list to be Serializable
        // as well.
        bundle.putSerializable("point", arrayList);
        intent.putExtras(bundle);
        // setResult must come before finish so the result reaches the caller's onActivityResult.
        bookingAirportMapEditActivity.setResult(Activity.RESULT_OK, intent);
        bookingAirportMapEditActivity.finish();
    }
}
