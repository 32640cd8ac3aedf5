/*
 * On any click, starts DiscountMainRecordActivity from the stored ActivityPointPartnerAdd, passing
 * a Bundle whose "type" extra is the literal 2.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.discount.ActivityPointPartnerAdd;
import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;

public final class OpenRecordClickListener implements View.OnClickListener {
    public final ActivityPointPartnerAdd activity;

    public OpenRecordClickListener(ActivityPointPartnerAdd activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityPointPartnerAdd activity = this.activity;
        Intent intent = new Intent(activity, DiscountMainRecordActivity.class);
        Bundle extras = new Bundle();
        int defaultType = DiscountMainRecordActivity.defaultType;
        extras.putInt("type", 2);
        // putExtras copies the bundle's entries into the intent, so the bundle is not needed after
        // this call.
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
