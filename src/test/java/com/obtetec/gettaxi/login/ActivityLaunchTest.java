package com.obtetec.gettaxi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityLaunchTest {

    @Test
    public void launcherOpensUnderTheAppWithItsLayout() throws Exception {
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();

        assertTrue(launch.getApplication() instanceof TaxiApp);
        // This relies on layout order: the content root's first child is the layout, and its first
        // child is the title.
        ViewGroup layout = (ViewGroup) ((ViewGroup) launch.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = (TextView) layout.getChildAt(0);
        assertEquals(launch.getString(R.string.app_name), title.getText().toString());
        com.obtetec.gettaxi.Steps.seen("launch", title);
    }

    @Test
    public void aNewUserGoesFromTheLauncherToTheLoginHub() {
        ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        // The launcher's move to the next screen is posted to the main looper, so no intent is
        // recorded until the looper idles.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(ActivityRegister.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself once it has handed over to the hub.
        assertTrue(launch.isFinishing());
    }
}
