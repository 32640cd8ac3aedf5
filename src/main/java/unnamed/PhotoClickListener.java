/*
 * Opens a PhotoFragment for the signbill picture at the clicked list position, passing that
 * picture's image path as the fragment's argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.data.BookingOrderDetail;
import com.obtetec.util.ClickableRecyclerView;

public final class PhotoClickListener implements ClickableRecyclerView.ItemClickListener {
    public final FragmentHost owner;
    public final BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailSignbill signbill;

    public PhotoClickListener(FragmentHost fragmentHost, BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailSignbill bookingOrderDetailSignbill) {
        this.owner = fragmentHost;
        this.signbill = bookingOrderDetailSignbill;
    }

    @Override // com.obtetec.util.ClickableRecyclerView.ItemClickListener
    public final void onItemClick(View view, int i) {
        FragmentHost fragmentHost = this.owner;
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        // Position i indexes straight into the signbill's picture list, so the list must still
        // hold the item shown at i, or get throws.
        bundle.putString("imgUrl", ((BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailPicture) this.signbill.getBookingOrderDetailPictureList().get(i)).getImgPath());
        photoFragment.setArguments(bundle);
        // The fragment is shown through the host's activity under the tag bookingOrderPhoto, with
        // true as the third argument.
        fragmentHost.activity.showFragment(photoFragment, "bookingOrderPhoto", true);
    }
}
