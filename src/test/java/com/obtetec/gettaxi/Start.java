package com.obtetec.gettaxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: launches the launcher activity that the manifest names, inside the
 * manifest's Application, follows the screens that it opens, then prints the visible text of the
 * screen that it ends on and saves it as target/screen.png. Not a test (its name keeps it out of
 * the test run); run it with -Dtest=Start. With -Dphone=&lt;number&gt; that phone first signs in
 * on the login screens (with the code that the stand-in server's SMS gateway sent), so the start
 * is that of a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty phone, the default, skips the sign-in.
        String phone = System.getProperty("phone", "");
        if (phone.length() > 0) {
            signIn(app, phone);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // At most 20 screens are followed, so screens that open each other in a loop still end.
        for (int hops = 0; intent != null && hops < 20; hops++) {
            screen = open(app, intent);
            // The posted work of the new screen runs here, and that is when it starts its next
            // screen.
            ShadowLooper.idleMainLooper();
            intent = shadowOf(screen).getNextStartedActivity();
            // An implicit intent that no activity resolves, such as one meant for an outside app,
            // ends the walk on the current screen.
            if (intent != null && intent.getComponent() == null && app.getPackageManager().resolveActivity(intent, 0) == null) {
                intent = null;
            }
        }
        System.out.println("== Screen: " + screen.getClass().getName());
        printText(screen.getWindow().getDecorView());
        save(screen.getWindow().getDecorView(), new File("target/screen.png"));
        System.out.println("== Screenshot: target/screen.png");
    }

    /** The login hub's phone screen: the number, then the code that the server sent to it. */
    private static void signIn(Application app, String phone) throws Exception {
        // Sign-in starts at the launcher as well: the first screen it opens is the login hub.
        Activity launch = open(app, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        Activity hub = open(app, shadowOf(launch).getNextStartedActivity());
        Steps.tap("login-hub-phone", hub.findViewById(R.id.btn_phone_register));
        ActivityPhoneRegister screen = (ActivityPhoneRegister) open(app, shadowOf(hub).getNextStartedActivity());
        // Only one of the two phone fields is visible, and the number goes into that one.
        EditText field = screen.phoneNoTwEditText.getVisibility() == View.VISIBLE ? screen.phoneNoTwEditText : screen.phoneEditText;
        field.setText(phone);
        Steps.tap("login-phone-register", screen.registerButton);
        // The wait for the code dialog lasts up to 200 × 50 ms, about 10 s.
        for (int i = 0; i < 200 && (screen.inputDialog == null || !screen.inputDialog.isShowing()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The local test server's SMS endpoint returns the code it sent to this phone.
        try (InputStream in = new URL("http://localhost:8088/__stub/sms?phone=" + phone).openStream()) {
            String code = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("code");
            ((EditText) screen.inputDialog.findViewById(1001)).setText(code);
        }
        Steps.tap("login-code-ok", screen.inputDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The phone screen finishes once the code is accepted; the wait again lasts up to about 10
        // s.
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The starts left by the login are dropped, so they are not taken for the walk's first
        // screen.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // the start below begins at the launcher again
        }
    }

    private static Activity open(Application app, Intent intent) throws ClassNotFoundException {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // An explicit component wins; otherwise the manifest's resolution names the class.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printText(View view) {
        // A view that is not visible is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // Both sides are at least 1 because createBitmap rejects a zero width or height, which an
        // unmeasured view can have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
