package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.Signing.SigningListActivity;
import com.obtetec.gettaxi.pay.PayMpaySigning;

/**
 * Opens the signing records (enabled and used) of the default signing.
 */
public final class SigningRecordClickListener implements View.OnClickListener {
    public final PayMpaySigning activity;

    public SigningRecordClickListener(PayMpaySigning activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, SigningListActivity.class);
        Bundle bundle = new Bundle();
        // The default signing is passed as a Serializable under "signing". SigningListActivity
        // reads that key, so renaming it breaks the records screen.
        bundle.putSerializable("signing", activity.defaultSigning);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
