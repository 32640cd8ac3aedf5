package com.obtetec.gettaxi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.obtetec.gettaxi.Steps.message;
import static com.obtetec.gettaxi.Steps.press;
import static com.obtetec.gettaxi.Steps.seen;
import static com.obtetec.gettaxi.Steps.tap;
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

import androidx.fragment.app.FragmentManager;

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

import unnamed.ContentFragment;
import unnamed.SmsFailureCallback;
import unnamed.SmsLoginCheckTask;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String PHONE = "0912345678";

    @Test
    public void aNewUserRegistersByPhoneWithTheSmsCode() throws Exception {
        ActivityPhoneRegister screen = submitPhone(PHONE);
        enterCode(screen, smsCode(PHONE));
        waitFor(screen::isFinishing);

        String next = shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
        // Either next screen is accepted after a successful code.
        assertTrue(next, next.equals(Controller.class.getName())
                || next.equals(LoginSuccessActivity.class.getName()));
        assertEquals(PHONE, ((TaxiApp) screen.getApplication()).regionInfo.phone);
    }

    @Test
    public void aWrongCodeShowsTheCodeErrorAndStays() throws Exception {
        ActivityPhoneRegister screen = submitPhone("0912000199");
        enterCode(screen, "wrong");
        String error = screen.getString(R.string.login_register_phone_code_error);
        // The message template has an "@phone" placeholder. The text before it is matched as a
        // prefix, and the number is checked separately.
        String before = error.substring(0, error.indexOf("@phone"));
        waitFor(() -> {
            TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
            return msg != null && msg.getText().toString().startsWith(before)
                    && msg.getText().toString().contains("0912000199");
        });

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anEmptyPhoneShowsTheFormatHintAndStays() throws Exception {
        ActivityPhoneRegister screen = openPhoneRegister();
        screen.phoneEditText.setText("");
        // Both phone fields are cleared because which one is visible depends on the region.
        screen.phoneNoTwEditText.setText("");
        tap("login-phone-register", screen.registerButton);

        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.msg);
        assertEquals(screen.getString(R.string.login_register_phone_format_hint), msg.getText().toString());
        // An empty phone stops before the code dialog is ever created.
        assertNull(screen.inputDialog);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theNextStartOfALoggedInUserSkipsTheLogin() throws Exception {
        ActivityPhoneRegister screen = submitPhone("0912000288");
        enterCode(screen, smsCode("0912000288"));
        waitFor(screen::isFinishing);

        // A fresh launcher in the same app sees the session saved by the login and goes straight
        // to Controller.
        Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(Controller.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSmsSignInAsksCustomerServiceToCallOnceADay() throws Exception {
        SmsActivity sms = failedSmsSignIn();
        FragmentManager pages = sms.getSupportFragmentManager();
        supportPage(sms, "0912000377");
        // SmsCsSupport holds 0 until an accepted request stores a later value. It is polled
        // because the request is asynchronous.
        waitFor(() -> sms.getSharedPreferences("PickTeam", 0).getLong("SmsCsSupport", 0L) > 0L);
        // Idling lets the support page's removal run before its absence is checked.
        ShadowLooper.idleMainLooper();
        assertNull(pages.findFragmentByTag("smsFailureCSFragment"));

        tap("login-sms-failure-cs", supportButton(sms));
        // A second request after an accepted one is refused with the time-limit message, and no
        // page opens.
        assertEquals(sms.getString(R.string.login_register_sms_failure_cs_time_limit), message());
        assertNull(pages.findFragmentByTag("smsFailureCSFragment"));
    }

    @Test
    public void aRefusedSupportRequestSaysSoAndCanBeAskedAgain() throws Exception {
        SmsActivity sms = failedSmsSignIn();
        // "12" is refused by the server. SmsCsSupport stays 0, so the page may be opened again.
        supportPage(sms, "12");
        assertEquals(sms.getString(R.string.login_register_sms_failure_send), message());
        press(sms.getString(R.string.ok));

        assertNull(sms.getSupportFragmentManager().findFragmentByTag("smsFailureCSFragment"));
        assertEquals(0L, sms.getSharedPreferences("PickTeam", 0).getLong("SmsCsSupport", 0L));
        tap("login-sms-failure-cs", supportButton(sms));
        assertNotNull(sms.getSupportFragmentManager().findFragmentByTag("smsFailureCSFragment"));
    }

    /** Launcher, the hub's SMS button, then the check that the SMS sign-in's retry loop sends once no SMS came in. */
    private static SmsActivity failedSmsSignIn() throws Exception {
        Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        ShadowLooper.idleMainLooper();
        ActivityRegister hub = Robolectric.buildActivity(ActivityRegister.class,
                shadowOf(launch).getNextStartedActivity()).setup().get();
        tap("login-hub-sms", hub.smsRegisterButton);
        SmsActivity sms = Robolectric.buildActivity(SmsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The check is run directly with (false, "") to reach the failure sheet without waiting on
        // the retry loop.
        new SmsLoginCheckTask((TaxiApp) sms.getApplication(), new SmsFailureCallback(sms))
                .execute(new SmsLoginCheckTask.SmsLoginParams(false, ""));
        waitFor(() -> sms.getSupportFragmentManager().findFragmentByTag("smsFailureFragment") != null);
        View sheet = sms.getSupportFragmentManager().findFragmentByTag("smsFailureFragment").requireView();
        seen("login-sms-failure", sheet.findViewById(R.id.text_message), sheet.findViewById(R.id.btn_sms_failure_cs),
                sheet.findViewById(R.id.btn_sms_register), sheet.findViewById(R.id.btn_phone_register), sheet.findViewById(R.id.btn_close));
        return sms;
    }

    private static View supportButton(SmsActivity sms) {
        return sms.getSupportFragmentManager().findFragmentByTag("smsFailureFragment").requireView()
                .findViewById(R.id.btn_sms_failure_cs);
    }

    /** Opens the support page from the failure's message and sends the number to call. */
    private static void supportPage(SmsActivity sms, String phone) throws Exception {
        tap("login-sms-failure-cs", supportButton(sms));
        ContentFragment page = (ContentFragment) sms.getSupportFragmentManager().findFragmentByTag("smsFailureCSFragment");
        seen("login-sms-support", page.binding.editPhone, page.binding.btnComplete);
        page.binding.editPhone.setText(phone);
        tap("login-sms-support-send", page.binding.btnComplete);
    }

    /** Opens the phone register screen, types the phone and submits it; the code dialog shows. */
    private static ActivityPhoneRegister submitPhone(String number) throws Exception {
        ActivityPhoneRegister screen = openPhoneRegister();
        // Only one of the two phone fields is visible, depending on region, so the visible one is
        // typed into.
        EditText phone = screen.phoneNoTwEditText.getVisibility() == View.VISIBLE
                ? screen.phoneNoTwEditText : screen.phoneEditText;
        phone.setText(number);
        tap("login-phone-register", screen.registerButton);
        waitFor(() -> screen.inputDialog != null && screen.inputDialog.isShowing());
        return screen;
    }

    private static void enterCode(ActivityPhoneRegister screen, String code) throws Exception {
        ((EditText) screen.inputDialog.findViewById(1001)).setText(code);
        tap("login-code-ok", screen.inputDialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Launcher, then the login hub, then its phone-register button. */
    private static ActivityPhoneRegister openPhoneRegister() throws Exception {
        Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent hub = shadowOf(launch).getNextStartedActivity();
        ActivityRegister register = Robolectric.buildActivity(ActivityRegister.class, hub).setup().get();
        seen("login-hub", register.phoneRegisterButton, register.smsRegisterButton, register.googleButton, register.helpButton);
        tap("login-hub-phone", register.phoneRegisterButton);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActivityPhoneRegister.class.getName(), next.getComponent().getClassName());
        ActivityPhoneRegister screen = Robolectric.buildActivity(ActivityPhoneRegister.class, next).setup().get();
        seen("login-phone", screen.phoneNoTwEditText.getVisibility() == View.VISIBLE ? screen.phoneNoTwEditText : screen.phoneEditText,
                screen.registerButton, screen.backButton);
        return screen;
    }

    private static String smsCode(String phone) throws Exception {
        // The code sent to this phone is read back from the local server on port 8088.
        URL url = new URL("http://localhost:8088/__stub/sms?phone=" + phone);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            String code = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
            assertNotNull(code);
            return code;
        }
    }

    /**
     * This waits up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so
     * posted work runs. The final check counts a condition met on the last round.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
