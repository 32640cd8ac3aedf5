/*
 * Opens the PayRecentRecord screen from PayMpayMainPage on click.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayMainPage;
import com.obtetec.gettaxi.pay.PayRecentRecord;

public final class OpenRecentRecordListener implements View.OnClickListener {
    public final PayMpayMainPage mainPage;

    public OpenRecentRecordListener(PayMpayMainPage payMpayMainPage) {
        this.mainPage = payMpayMainPage;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The main page is the Context for both the Intent and startActivity, so no
        // FLAG_ACTIVITY_NEW_TASK is needed.
        Context context = this.mainPage;
        context.startActivity(new Intent(context, PayRecentRecord.class));
    }
}
