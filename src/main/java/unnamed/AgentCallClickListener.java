/*
 * Click handler that sets the shared dispatch info's car-call-agent flag to "0", refreshes the
 * activity's agent buttons and then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.ActivityCallCarAgent;

public final class AgentCallClickListener implements View.OnClickListener {
    public final ActivityCallCarAgent activity;

    public AgentCallClickListener(final ActivityCallCarAgent callListener) {
        this.activity = callListener;
    }

    @Override
    public final void onClick(View v) {
        unnamed.AppSession.dispatchInfo.setIsCarCallAgent("0");
        int i = ActivityCallCarAgent.INITIAL_STATE;
        this.activity.updateAgentButtons();
        this.activity.finish();
    }
}
