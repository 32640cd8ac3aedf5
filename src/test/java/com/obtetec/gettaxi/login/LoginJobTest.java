package com.obtetec.gettaxi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.Controller;
import com.obtetec.gettaxi.TaxiApp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String PHONE = "0912345678";

    @Test
    public void aNewUserRegistersByPhoneWithTheSmsCode() throws Exception {
        ActivityPhoneRegister screen = submitPhone(PHONE);
        enterCode(screen, smsCode(PHONE));
        waitFor(screen::isFinishing);

        String next = shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
        assertTrue(next, next.equals(Controller.class.getName())
                || next.equals(LoginSuccessActivity.class.getName()));
        assertEquals(PHONE, ((TaxiApp) screen.getApplication()).regionInfo.phone);
    }

    @Test
    public void aWrongCodeShowsTheCodeErrorAndStays() throws Exception {
        ActivityPhoneRegister screen = submitPhone("0912000199");
        enterCode(screen, "wrong");
        String error = screen.getString(R.string.login_register_phone_code_error);
        waitFor(() -> {
            TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
            return msg != null && error.equals(msg.getText().toString());
        });

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anEmptyPhoneShowsTheFormatHintAndStays() throws Exception {
        ActivityPhoneRegister screen = openPhoneRegister();
        screen.phoneEditText.setText("");
        screen.phoneNoTwEditText.setText("");
        screen.registerButton.performClick();
        ShadowLooper.idleMainLooper();

        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertEquals(screen.getString(R.string.login_register_phone_format_hint), msg.getText().toString());
        assertNull(screen.inputDialog);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theNextStartOfALoggedInUserSkipsTheLogin() throws Exception {
        ActivityPhoneRegister screen = submitPhone("0912000288");
        enterCode(screen, smsCode("0912000288"));
        waitFor(screen::isFinishing);

        Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(Controller.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the phone register screen, types the phone and submits it; the code dialog shows. */
    private static ActivityPhoneRegister submitPhone(String number) throws InterruptedException {
        ActivityPhoneRegister screen = openPhoneRegister();
        EditText phone = screen.phoneNoTwEditText.getVisibility() == View.VISIBLE
                ? screen.phoneNoTwEditText : screen.phoneEditText;
        phone.setText(number);
        screen.registerButton.performClick();
        waitFor(() -> screen.inputDialog != null && screen.inputDialog.isShowing());
        return screen;
    }

    private static void enterCode(ActivityPhoneRegister screen, String code) {
        ((EditText) screen.inputDialog.findViewById(1001)).setText(code);
        screen.inputDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Launcher, then the login hub, then its phone-register button. */
    private static ActivityPhoneRegister openPhoneRegister() {
        Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent hub = shadowOf(launch).getNextStartedActivity();
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class, hub).setup().get();
        register.findViewById(R.id.btn_phone_register).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActivityPhoneRegister.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityPhoneRegister.class, next).setup().get();
    }

    private static String smsCode(String phone) throws Exception {
        URL url = new URL("http://localhost:8088/__stub/sms?phone=" + phone);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            String code = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
            assertNotNull(code);
            return code;
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
