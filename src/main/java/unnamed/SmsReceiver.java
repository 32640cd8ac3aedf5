/*
 * Collects the text of an incoming SMS broadcast and hands it to the listener in smsListener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public final class SmsReceiver extends BroadcastReceiver {
    public ResultCallback5<String> smsListener;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        intent.getExtras().toString();
        // Any other action is ignored.
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            StringBuilder sb = new StringBuilder();
            // A long message arrives in several parts; their bodies are joined in the order
            // returned.
            for (SmsMessage smsMessage : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                sb.append(smsMessage.getMessageBody());
            }
            ResultCallback5<String> resultCallback5 = this.smsListener;
            // With no listener set the text is dropped, so the field must be assigned before the
            // broadcast arrives.
            if (resultCallback5 != null) {
                resultCallback5.onResult(sb.toString());
            }
        }
    }
}
