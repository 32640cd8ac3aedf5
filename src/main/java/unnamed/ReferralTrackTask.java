package unnamed;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Completes a referral registration: tells the referral tracker which member the registration
 * stored under "referRegisterTrackId" (see ReferralRegistrationTask) became. The id is removed
 * once the server took it.
 */
public final class ReferralTrackTask extends MemberTrackTask {
    public ReferralTrackTask(TaxiApp app) {
        // All the work is in MemberTrackTask; this only fixes the preference key and tracker
        // address.
        super(app, "referRegisterTrackId", "https://up.referral.example/api/ReferralTrack");
    }
}
