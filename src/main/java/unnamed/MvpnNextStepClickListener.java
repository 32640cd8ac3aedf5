package unnamed;

import android.view.View;
import android.widget.EditText;

import com.obtetec.gettaxi.pay.PayMpayMvpnV2;

/**
 * Takes the vehicle code typed in either group (five digits, or six in the new format) as the
 * payment's sid and QR id, the way a code known from the driver is taken (encode "2"), and returns
 * to the payment screen. Nothing happens while neither group is complete.
 */
public final class MvpnNextStepClickListener implements View.OnClickListener {
    public final PayMpayMvpnV2 page;

    public MvpnNextStepClickListener(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        String code = collect(page.mvpnInput1, page.mvpnInput2, page.mvpnInput3, page.mvpnInput4,
                page.mvpnInput5);
        if (code == null) {
            code = collect(page.newMvpnInput1, page.newMvpnInput2, page.newMvpnInput3,
                    page.newMvpnInput4, page.newMvpnInput5, page.newMvpnInput6);
        }
        if (code == null || page.taxiApp.couponState == null) {
            return;
        }
        page.taxiApp.couponState.setSid(code);
        page.taxiApp.couponState.encode = "2";
        page.taxiApp.couponState.setQrId(code);
        page.finish();
    }

    /**
     * The digits of the fields joined, or null when any field is empty.
     */
    private static String collect(EditText... fields) {
        StringBuilder code = new StringBuilder();
        for (EditText field : fields) {
            if (field.getText().length() == 0) {
                return null;
            }
            code.append(field.getText().charAt(0));
        }
        return code.toString();
    }
}
