package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

/**
 * Add button of the usable discounts: opens adding discount points (mode "5").
 */
public final class AddDiscountClickListener implements View.OnClickListener {
    public final DiscountRecordFragment fragment;

    public AddDiscountClickListener(DiscountRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.activity, ActivityPointAdd.class);
        // mode is sent as the String "5"; reading it with getIntExtra would not find it.
        intent.putExtra("mode", "5");
        fragment.startActivity(intent);
    }
}
