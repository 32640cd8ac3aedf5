/*
 * Click handler that opens a PhotoFragment for one receipt item, passing the item's second string
 * under the key imgUrl and showing it through the adapter's activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class BillImageClickListener implements View.OnClickListener {

    public final ReceiptAdapter host;
    public final StringPair2 item;

    public BillImageClickListener(ReceiptAdapter host, StringPair2 item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A new fragment and bundle are built on every click, so each click shows its own fragment
        // instance.
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", item.second);
        photoFragment.setArguments(bundle);
        host.activity.showFragment(photoFragment, "bill", true);
    }
}
