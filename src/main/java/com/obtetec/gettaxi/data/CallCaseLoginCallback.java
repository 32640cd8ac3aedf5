/*
 * Reacts to a call-case login result by opening ActivityCallCaseLogin with the returned state
 * attached; a null result, or one whose isCorrect() is false, opens nothing.
 */
package com.obtetec.gettaxi.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obtetec.gettaxi.callcase.ActivityCallCaseLogin;
import com.obtetec.gettaxi.callcase.data.CallCaseLoginState;

import unnamed.BaseActivity2;
import unnamed.ResultCallback5;

public final class CallCaseLoginCallback implements ResultCallback5 {
    public final BaseActivity2 activity;

    public CallCaseLoginCallback(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // The cast throws ClassCastException if the callback delivers any other type.
        CallCaseLoginState callCaseLoginState = (CallCaseLoginState) result;
        if (callCaseLoginState != null && callCaseLoginState.isCorrect()) {
            Intent intent = new Intent((Context) this.activity, ActivityCallCaseLogin.class);
            Bundle bundle = new Bundle();
            // ActivityCallCaseLogin has to read the state back under this exact key.
            bundle.putSerializable("callCaseLoginState", callCaseLoginState);
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
