/*
 * Shows whether the call-car agent option is on and lets the user choose enable or disable.
 * onCreate binds the back, enable and disable buttons to their click listeners. It then calls
 * updateAgentButtons, which marks the current choice from the session's dispatchInfo.
 */
package com.obtetec.gettaxi.callcar;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.AgentCallClickListener;
import unnamed.AppSession;
import unnamed.CallCarAgentClickListener;
import unnamed.CloseClickListener;

public class ActivityCallCarAgent extends AppSession {

    public static final int INITIAL_STATE;

    public MtaxiButton backButton;
    public MtaxiButton enableButton;
    public MtaxiButton disableButton;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Enable is marked only when dispatchInfo exists and getIsCarCallAgent equals "1"; a null
     * dispatchInfo or any other value, such as "0", marks disable. The marked button gets red text
     * and the selected-mark icon on its right, and the other gets normal text and no icon.
     */
    public final void updateAgentButtons() {
        if (dispatchInfo != null
                && dispatchInfo.getIsCarCallAgent().equals("1")) {
            enableButton.setTextColor(
                    getResources().getColor(R.color.red));
            disableButton.setTextColor(
                    getResources().getColor(R.color.text_normal));
            enableButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mark_selected, 0);
            disableButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            enableButton.setTextColor(
                    getResources().getColor(R.color.text_normal));
            disableButton.setTextColor(
                    getResources().getColor(R.color.red));
            enableButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            disableButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mark_selected, 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_car_agent);
        backButton = findViewById(R.id.btn_back);
        enableButton = findViewById(R.id.btn_call_car_agent_enable);
        disableButton = findViewById(R.id.btn_call_car_agent_disable);
        LinearLayout enableView = findViewById(R.id.view_call_car_agent_enable);
        LinearLayout disableView = findViewById(R.id.view_call_car_agent_disable);

        backButton.setOnClickListener(new CloseClickListener(this));
        enableButton.setOnClickListener(new CallCarAgentClickListener(this));
        disableButton.setOnClickListener(new AgentCallClickListener(this));

        // Called once at creation so the marks match dispatchInfo before any button is pressed.
        updateAgentButtons();
    }
}
