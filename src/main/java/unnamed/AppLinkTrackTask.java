package unnamed;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Tells the tracker which member the app link tracked under "appLinkTrackId" led to; the id is
 * removed once the server took it.
 */
public final class AppLinkTrackTask extends MemberTrackTask {
    public AppLinkTrackTask(TaxiApp app) {
        // This passes the key of the stored id and its endpoint to MemberTrackTask.
        super(app, "appLinkTrackId", "https://up.referral.example/api/AppLinkTrack");
    }
}
