package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.ActivityCallCarAgent;

public final class CallCarAgentClickListener implements View.OnClickListener {
    public final ActivityCallCarAgent activity;

    public CallCarAgentClickListener(ActivityCallCarAgent activityCallCarAgent) {
        this.activity = activityCallCarAgent;
    }

    @Override
    public final void onClick(View view) {
        // The agent flag is set before updateAgentButtons runs, so that call sees "1"; finish then
        // closes the screen.
        AppSession.dispatchInfo.setIsCarCallAgent("1");
        ActivityCallCarAgent activityCallCarAgent = this.activity;
        activityCallCarAgent.updateAgentButtons();
        activityCallCarAgent.finish();
    }
}
