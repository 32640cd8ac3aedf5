/*
 * Handles a click in the OnCar screen's advice dialog. It starts a CustomerServiceTask with "CSR"
 * on a new single-thread executor, then opens an email to the service address carrying the typed
 * advice plus device details. Finally it dismisses the dialog and tells OnCar the advice was sent
 * for the current work id.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.OnCar;

import java.util.concurrent.Executors;

public final class EmailFeedbackDialogListener implements DialogInterface.OnClickListener {
    public final OnCar onCarScreen;

    public EmailFeedbackDialogListener(OnCar onCar) {
        this.onCarScreen = onCar;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OnCar onCar = this.onCarScreen;
        new CustomerServiceTask(onCar).executeOnExecutor(Executors.newSingleThreadExecutor(), new String[]{"CSR"});
        String trim = ((EditText) onCar.adviceView.findViewById(1001)).getText().toString().trim();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:" + onCar.app.getString(R.string.call_car_service_email)));
        intent.putExtra("android.intent.extra.SUBJECT", onCar.app.getString(R.string.on_car_advice));
        String str = Build.MODEL;
        String str2 = Build.VERSION.RELEASE;
        int i2 = onCar.app.versionCode;
        // Body example: advice "Late" on model M, release R and version code 57 gives
        // "Late\n\nandroid\tM\tAndroid OS\tR\t57".
        intent.putExtra("android.intent.extra.TEXT", trim + "\n\n" + "android\t" + str + "\tAndroid OS\t" + str2 + "\t" + i2);
        onCar.startActivity(intent);
        dialogInterface.dismiss();
        onCar.onAdviceSent(onCar.currentWork.getWorkId());
    }
}
