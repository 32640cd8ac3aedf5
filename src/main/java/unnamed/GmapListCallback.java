/*
 * Result callback that ignores the delivered list and only calls loadAdvertisements on the stored
 * GmapMainActivity. The result must still be an ArrayList or null for the cast to succeed.
 */
package unnamed;

import com.obtetec.gettaxi.callcar.GmapMainActivity;

import java.util.ArrayList;

public final class GmapListCallback implements ResultCallback5 {
    public final GmapMainActivity activity;

    public GmapListCallback(GmapMainActivity gmapMainActivity) {
        this.activity = gmapMainActivity;
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        int i = GmapMainActivity.DEFAULT_INDEX;
        this.activity.loadAdvertisements();
    }
}
