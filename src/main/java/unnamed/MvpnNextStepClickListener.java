package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.pay.PayMpayMvpnV2;
import com.obtetec.gettaxi.pay.PayMpaySelectPaymethod;

import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the vehicle code typed in either group (five digits, or six in the new format) once the
 * pay center's code lookup (EcIdTask, encode "2", as the pay screens look a QR id up) names its
 * driver: the car number and driver id become the payment's sid and mid, the code its QR id, and
 * the payment goes on (see {@link #carryOn}). A code that names no driver shows the lookup's
 * message and the screen stays. Nothing happens while neither group is complete.
 */
public final class MvpnNextStepClickListener implements View.OnClickListener {
    public final PayMpayMvpnV2 page;

    public MvpnNextStepClickListener(PayMpayMvpnV2 page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // The five-digit group is checked first, so it is used whenever both groups are complete;
        // collect gives null for any gap.
        String code = collect(page.mvpnInput1, page.mvpnInput2, page.mvpnInput3, page.mvpnInput4,
                page.mvpnInput5);
        if (code == null) {
            code = collect(page.newMvpnInput1, page.newMvpnInput2, page.newMvpnInput3,
                    page.newMvpnInput4, page.newMvpnInput5, page.newMvpnInput6);
        }
        // Without a pending payment there is nothing to attach the driver to, so the tap is
        // ignored.
        if (code == null || page.taxiApp.couponState == null) {
            return;
        }
        // Effectively final copy of the code, for use inside the callback.
        final String typed = code;
        DialogHelper.showProgressDialog(page, page.getString(R.string.waiting));
        // The task gets encode "2" and the typed code as its arguments.
        new EcIdTask(page.taxiApp, new ResultCallback5() {
            @Override
            public void onResult(Object answer) {
                DialogHelper.dismissProgressDialog();
                JSONObject driver = null;
                String message = "";
                try {
                    // A null or non-JSON answer throws here, which leaves driver null and message
                    // empty.
                    JSONObject reply = new JSONObject((String) answer);
                    message = reply.optString("msg");
                    JSONArray found = reply.optJSONArray("pkt_json");
                    // Only the first listed driver is used; a missing or empty list means the code
                    // named none.
                    driver = found != null && found.length() > 0 ? found.getJSONObject(0) : null;
                } catch (Exception e) {
                    // no answer: the message below says so
                }
                PaymentRequest payment = page.taxiApp.couponState;
                // The screen may have closed, or the payment been dropped, while the lookup ran.
                if (page.isFinishing() || payment == null) {
                    return;
                }
                if (driver == null) {
                    DialogHelper.showDialogForResult(page, page.getString(R.string.note),
                            message.length() > 0 ? message : page.getString(R.string.no_resp),
                            page.getString(R.string.understand), new DismissOnClickListener());
                    return;
                }
                // Without rt_mvpn in the reply, the typed code itself becomes the sid.
                payment.setSid(driver.optString("rt_mvpn", typed));
                payment.mid = driver.optString("rt_mid");
                payment.encode = "2";
                payment.setQrId(typed);
                carryOn(page);
            }
        }).executeOnExecutor(Executors.newSingleThreadExecutor(), "2", typed);
    }

    /**
     * The payment's driver is known: a code screen that the pay hub opened for its result goes on
     * to the pay method screen, which answers the hub in its place; one that the pay method screen
     * opened returns to it.
     */
    public static void carryOn(Activity codeScreen) {
        // Only a screen started for a result has a caller; FLAG_ACTIVITY_FORWARD_RESULT hands that
        // caller's wait to the pay method screen.
        if (codeScreen.getCallingActivity() != null) {
            codeScreen.startActivity(new Intent(codeScreen, PayMpaySelectPaymethod.class)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        }
        // The code screen finishes either way, so back never returns to it.
        codeScreen.finish();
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
            // Only the first character of each field counts; fields 1, 2, 3, 4, 5 give "12345".
            code.append(field.getText().charAt(0));
        }
        return code.toString();
    }
}
