/*
 * Handles a failed advertising-ID task. It logs the message, then records its construction
 * timestamp in the client's errorTimestamp only for one specific API error.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class AdIdFailureListener implements OnFailureListener {
    public final AdIdClient client;
    public final long timestamp;

    public AdIdFailureListener(AdIdClient client, long j) {
        this.client = client;
        this.timestamp = j;
    }

    @Override
    public final void onFailure(Exception exc) {
        ParcelableAccountInfo parcelableAccountInfo;
        // String.valueOf turns a null message into "null", so concat never receives null.
        Log.i("AdvertisingIdClient", "getting error as ".concat(String.valueOf(exc.getMessage())));
        // Each check guards the next. A non-ApiException, a null status detail, or any error code
        // other than 24 leaves errorTimestamp unchanged.
        if ((exc instanceof ApiException) && (parcelableAccountInfo = ((ApiException) exc).getStatus().d) != null && parcelableAccountInfo.errorCode == 24) {
            this.client.errorTimestamp.set(this.timestamp);
        }
    }
}
