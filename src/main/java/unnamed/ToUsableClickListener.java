package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

/**
 * "To usable" bar of the discount records: shows the usable tab, on the records screen itself or
 * by opening it there.
 */
public final class ToUsableClickListener implements View.OnClickListener {
    public final DiscountRecordFragment fragment;

    public ToUsableClickListener(DiscountRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.activity instanceof DiscountMainRecordActivity) {
            ((DiscountMainRecordActivity) fragment.activity).tabLayout.getTabAt(0).select();
            return;
        }
        Intent intent = new Intent(fragment.activity, DiscountMainRecordActivity.class);
        // type 0 asks the new screen to open on the same usable tab.
        intent.putExtra("type", 0);
        fragment.startActivity(intent);
    }
}
