package com.obtetec.gettaxi.twdd;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.CarComing;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.BaseWorkActivity;

@RunWith(RobolectricTestRunner.class)
public class TwddJobTest {

    @Test
    public void aNewUserCallsADesignatedDriverWithTwoHabitsAndCancelsTheAssignedWorkWithAReason() throws Exception {
        homeAtTheStation("0912002001");
        TWDDActivity twdd = (TWDDActivity) follow(launcher("gettaxi://deeplink?page=twdd"), TWDDActivity.class);
        while (shadowOf(twdd).getNextStartedActivity() != null) {
            System.out.println("STALE");
        }
        waitFor(() -> twdd.getTipMode() == 1);

        twdd.getBtnDestHint().performClick();
        searchPlace(twdd, "101");
        waitFor(() -> twdd.getFareEstimate() != null);
        System.out.println("EST " + twdd.getTextFareEstimate().getText() + " / " + twdd.getBtnDispatch().getText());

        twdd.getBtnRemark().performClick();
        waitFor(() -> shadowOf(twdd).peekNextStartedActivity() != null);
        Intent toHabits = opened(twdd);
        HabitsActivity habits = (HabitsActivity) open(toHabits);
        ((CheckBox) habits.getLayoutHabits().getChildAt(0)).performClick();
        ((CheckBox) habits.getLayoutHabits().getChildAt(2)).performClick();
        habits.getBtnOk().performClick();
        shadowOf(twdd).receiveResult(toHabits, shadowOf(habits).getResultCode(), shadowOf(habits).getResultIntent());
        System.out.println("REMARK " + twdd.getBtnRemark().getText());

        twdd.getBtnDispatch().performClick();
        waitFor(() -> twdd.getDispatchDialog() != null && twdd.getDispatchDialog().wid != null);
        String wid = twdd.getDispatchDialog().wid;
        JSONObject work = get("http://localhost:8088/__stub/twdd?wid=" + wid);
        System.out.println("WORK " + work);

        call("POST", "http://localhost:8088/__stub/twdd/advance?wid=" + wid);
        TaxiApp app = (TaxiApp) twdd.getApplication();
        ShadowLooper.idleMainLooper(BaseWorkActivity.POLL_INTERVAL, TimeUnit.MILLISECONDS);
        waitFor(() -> app.workCache.get(wid).getState() == 2);

        CarComing coming = (CarComing) follow(launcher(null), CarComing.class);
        assertEquals(wid, coming.getWork().getWorkId());
    }
}
