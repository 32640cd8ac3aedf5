/*
 * On click, opens a PhotoFragment under the tag "bookingOrderPhoto" with an "imgUrl" argument
 * pointing at one of two drawable resources of the app package, chosen by the booking's pickup
 * type.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click listener for showing booking order photo.
 */
public final class BookingPhotoClickListener2 implements android.view.View.OnClickListener {
    public final AirportBookingFragment host;

    public BookingPhotoClickListener2(AirportBookingFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        // Pickup type "1" selects ic_terminal1 and any other value ic_terminal2; a null pickup
        // type throws here because equals is called on it.
        Uri uri = host.booking.getPickupType().equals("1")
                ? Uri.parse("android.resource://" + host.activity.getPackageName() + "//drawable/ic_terminal1")
                : Uri.parse("android.resource://" + host.activity.getPackageName() + "//drawable/ic_terminal2");
        args.putString("imgUrl", uri.toString());
        fragment.setArguments(args);
        host.addFragment(fragment, "bookingOrderPhoto");
    }
}
