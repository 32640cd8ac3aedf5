/*
 * Dialog button handler that opens a photo fragment for the pickup spot. It picks one of two
 * bundled drawables by the order's pickup address, passes that drawable's resource URI under
 * "imgUrl", adds the fragment through the host, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * 開啟上車地點照片
 */
public final class BookingPhotoClickListener implements DialogInterface.OnClickListener {

    public final BookingDetailFragment host;

    public BookingPhotoClickListener(BookingDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int witch) {
        String imageUrl;
        Fragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        //根據上車地址來改變預設顯示照片
        if (host.orderDetail.getOrderData().getOnAddress() != null &&
                host.orderDetail.getOrderData().getOnAddress().getDisplay().contains("第二")) {
            // Builds an android.resource URI from the app's package name, so the drawable can
            // travel as a plain string argument.
            imageUrl = Uri.parse("android.resource://" + host.activity.getPackageName() + "//drawable/ic_terminal2").toString();
        } else {
            // Also taken when the pickup address is null.
            imageUrl = Uri.parse("android.resource://" + host.activity.getPackageName() + "//drawable/ic_terminal1").toString();
        }
        args.putString("imgUrl", imageUrl);
        fragment.setArguments(args);
        host.addFragment(fragment, "bookingOrderPhoto");
        dialog.dismiss();
    }
}
