/*
 * Click handler that opens the discount record screen from the payment main page, passing an int
 * extra named type set to 0.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.discount.DiscountMainRecordActivity;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

public final class OpenRecordsClickListener implements View.OnClickListener {

    public final PayMpayMainPage page;

    public OpenRecordsClickListener(PayMpayMainPage page){
        this.page = page;
    }

    @Override
    public final void onClick(View view){

        PayMpayMainPage host2 = this.page;
        // The page serves both as the Intent's context and as the activity that starts it.
        Intent intent = new Intent(host2, DiscountMainRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        host2.startActivity(intent);
    }
}
