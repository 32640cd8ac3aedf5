/*
 * Confirms the origin chosen in map mode. It copies the activity's last address into the shared
 * dispatch info. It then returns that origin, along with two flags, to the caller in a RESULT_OK
 * intent and closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.gettaxi.data.DispatchInfo;

public final class OriginPickerClickListener implements View.OnClickListener {

    public final GmapMainActivity activity;

    public OriginPickerClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GmapMainActivity activity = this.activity;
        Address lastAddress = activity.lastAddress;
        // A null lastAddress leaves any origin already in the dispatch info unchanged.
        if (lastAddress != null) {
            AppSession.dispatchInfo.setOrigin(lastAddress);
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        DispatchInfo info = AppSession.dispatchInfo;
        // The "address" extra is added only when an origin exists, so the receiver may find no
        // such key. Both boolean flags are always set.
        if (info != null && info.getOrigin() != null) {
            bundle.putSerializable("address", AppSession.dispatchInfo.getOrigin());
        }
        bundle.putBoolean("isOriginFromMapMode", true);
        bundle.putBoolean("isCheckOrigin", true);
        intent.putExtras(bundle);
        // The result is set before finish so that it is delivered with the closing activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
