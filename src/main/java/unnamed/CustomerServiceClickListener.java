package unnamed;

import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.pay.PayMpayCustomerService;
import com.obtetec.gettaxi.pay.PayMpayMainPage;

/**
 * Opens the payment customer-service page.
 */
public final class CustomerServiceClickListener implements View.OnClickListener {
    public final PayMpayMainPage page;

    public CustomerServiceClickListener(PayMpayMainPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // The page is the context, so the service page opens on top of it in the same task.
        page.startActivity(new Intent(page, PayMpayCustomerService.class));
    }
}
