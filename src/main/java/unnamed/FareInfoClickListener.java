package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.twdd.TWDDActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the fare breakdown kept from the last estimate (fareDetailJson): the trail fees, then
 * each extra price. Nothing is shown while no estimate is kept.
 */
public final class FareInfoClickListener implements View.OnClickListener {
    public final TWDDActivity activity;
    public final int kind;

    public FareInfoClickListener(TWDDActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        String json = activity.getFareDetailJson();
        if (json == null || json.length() == 0) {
            return;
        }
        StringBuilder text = new StringBuilder();
        try {
            JSONObject detail = new JSONObject(json);
            JSONObject trail = detail.optJSONObject("trail");
            if (trail != null) {
                String[] keys = {"start_fee", "over_fee", "extra_fee", "service_fee", "platform_fee", "total_fee"};
                for (String key : keys) {
                    if (trail.has(key)) {
                        text.append(key).append(": ").append(trail.optInt(key)).append('\n');
                    }
                }
            }
            JSONArray extras = detail.optJSONArray("extra_prices");
            if (extras != null) {
                for (int i = 0; i < extras.length(); i++) {
                    JSONObject extra = extras.optJSONObject(i);
                    if (extra != null) {
                        text.append(extra.optString("title")).append(": ").append(extra.optInt("price")).append('\n');
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DialogHelper.showDialogForResult(activity, activity.getString(R.string.note), text.toString().trim(),
                activity.getString(R.string.ok), null);
    }
}
