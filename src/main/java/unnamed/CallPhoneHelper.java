/*
 * Checks whether the device can place a call and builds the prompt shown before calling, leaving
 * each outcome in the shared errorMessage field. checkPhoneReady stores the message of the first
 * failed check, and buildCallMessage overwrites the field with the call prompt.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

//呼叫工具

public final class CallPhoneHelper {

    //錯誤訊息
    public Object errorMessage;

    //發話的撿查
    public boolean checkPhoneReady(TaxiApp taxiApp) {
        // Checks run in order (telephony feature, phone radio type, SIM ready), and only the first
        // failure's message is kept.
        if (!taxiApp.hasTelephony) {
            errorMessage = taxiApp.getString(R.string.phone_state_dispatch_no_function);
            return false;
        }


        TelephonyManager tmp = (TelephonyManager) taxiApp.getBaseContext().getSystemService("phone");


        tmp.getPhoneType();
        if (tmp.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            errorMessage = taxiApp.getString(R.string.phone_state_no_service_area_msg);
            return false;
        }

        if (tmp.getSimState() != TelephonyManager.SIM_STATE_READY) {
            errorMessage = taxiApp.getString(R.string.phone_state_dispatch_no_sim);
            return false;
        } else
            return true;
    }

    //判斷電話與否
    public void buildCallMessage(Context context, String phoneNumber) {
        if ((phoneNumber == null) || (phoneNumber.length() <= 0))
            return;

        // Keeps the part before the first p or P, so "0223p5" becomes "0223", and that part
        // replaces @phone in the message.
        String phoneNumberProp = phoneNumber.split("[pP]")[0];

        errorMessage = "";
        if (phoneNumberProp.startsWith("55178")) {
            errorMessage = (String) errorMessage + context.getString(R.string.phone_state_call_msg).replace("@phone", phoneNumberProp);
        } else {
            errorMessage = context.getString(R.string.phone_state_call_msg).replace("@phone", phoneNumberProp);
        }
        context.getString(R.string.focus_on);
    }

}
