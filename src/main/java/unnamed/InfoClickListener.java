package unnamed;

import android.view.View;

import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.data.Condition;

/**
 * The info button of a call condition row: opens the condition's description page.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final CallCarConditionAdapter adapter;
    public final Condition condition;

    public InfoClickListener(CallCarConditionAdapter adapter, Condition condition) {
        this.adapter = adapter;
        this.condition = condition;
    }

    @Override
    public final void onClick(View v) {
        String url = condition.getDescriptionUrl();
        if (url == null || url.length() == 0) {
            return;
        }
        MWebView.openUrl(adapter.activity, condition.getName(), url);
    }
}
