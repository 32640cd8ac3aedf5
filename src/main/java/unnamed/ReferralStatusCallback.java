/*
 * Callback that gets a JSON object and updates a MenuShareCoupon screen, held as a plain Object
 * and cast on every call. The number of entries in the phone array decides both the count text and
 * which hint appears.
 */
package unnamed;

import android.view.View;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuShareCoupon;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the referral status on the share screen: how many friends joined, and how many more are
 * needed for the super member reward.
 */
public final class ReferralStatusCallback implements ResultCallback5 {
    public final Object target;

    public ReferralStatusCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        // The cast runs before the null check, so a target of the wrong type throws even for a
        // null result.
        MenuShareCoupon menuShareCoupon = (MenuShareCoupon) this.target;
        // A null result leaves the screen unchanged.
        if (jSONObject != null) {
            try {
                JSONArray optJSONArray = jSONObject.optJSONArray("phone");
                // A missing phone array counts as zero.
                int length = optJSONArray != null ? optJSONArray.length() : 0;
                int i = MenuShareCoupon.defaultFlag;
                menuShareCoupon.countText.setText(String.valueOf(length));
                // The threshold is five. At five or more, the reached message, check and arrow
                // icons and VVIP watermark are set.
                if (length >= 5) {
                    menuShareCoupon.missingHintText.setText(menuShareCoupon.app.getString(R.string.menu_share_super_member_reached));
                    menuShareCoupon.missingHintText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_circle_check, 0, R.drawable.ic_arrow_right_red, 0);
                    menuShareCoupon.missingHintView.setVisibility(View.VISIBLE);
                    menuShareCoupon.vvipWatermark.setImageResource(R.drawable.ic_vvip_logo);
                } else {
                    // Below five, @number becomes the shortfall. For example, 2 entries give 5 - 2
                    // = 3.
                    menuShareCoupon.missingHintText.setText(menuShareCoupon.app.getString(R.string.menu_share_missing_hint).replace("@number", String.valueOf(5 - length)));
                    menuShareCoupon.missingHintView.setVisibility(View.VISIBLE);
                }
            } catch (Exception unused) {
                // Errors from the view updates go to CrashlyticsLogger.logDefault, and the screen
                // may stay partly updated.
                CrashlyticsLogger.logDefault();
            }
        }
    }
}
