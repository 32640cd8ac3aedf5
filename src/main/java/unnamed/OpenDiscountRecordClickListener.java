/*
 * Opens the discount record screen from the add-points screen, passing an int extra named type
 * with the value 0.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.mPoint.ActivityPointAdd;

public final class OpenDiscountRecordClickListener implements View.OnClickListener {
    public final ActivityPointAdd activity;

    public OpenDiscountRecordClickListener(ActivityPointAdd activityPointAdd) {
        this.activity = activityPointAdd;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, DiscountMainRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        // The add-points activity is not finished here, so it stays on the back stack under the
        // record screen.
        this.activity.startActivity(intent);
    }
}
