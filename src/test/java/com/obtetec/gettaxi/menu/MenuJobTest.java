package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.ActivityDebug;
import com.obtetec.gettaxi.ActivityTutorialGallery;
import com.obtetec.gettaxi.AdPopupActivity;
import com.obtetec.gettaxi.MenuUpdateActivity;
import com.obtetec.gettaxi.data.TutorialGallery;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.ActivityLampColor;
import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.gettaxi.login.ActivityLoginGuide;
import com.obtetec.gettaxi.login.ActivityRegister;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test logs in its own phone number, so the stub keeps a separate member record for each and
 * tests do not see each other's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {

    private static final String PHONE = "0912001701";
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * The stub's stored member record for this phone, read to check what the server kept rather
     * than what a screen shows.
     */
    private static final String MEMBER = "http://localhost:8088/__stub/member?phone=" + PHONE;

    @Test
    public void aMemberChangesTheProfileFromTheSideMenuAndFindsItAfterANewStart() throws Exception {
        GmapMainActivity home = homeAtTheStation(PHONE);
        TaxiApp app = (TaxiApp) home.getApplication();
        tap("home-menu", home.findViewById(R.id.btn_personal));
        MenuMainPage menu = shows(home, MenuMainPage.class);
        // The installed version is 9.69; the update test sets the store back to 9.69 in its
        // finally block, so this label holds in any test order.
        assertEquals(app.getString(R.string.menu_main_page_update_version) + " 9.69", menu.updateText.getText().toString());

        // the call entry asks for the call permission, then offers the two hotlines; a phone
        // without a telephone gets the app's note, one with a SIM card dials the chosen line
        tap("side-menu-call", menu.callTaxiButton);
        // The request is checked before granting; the grant on the shadow only changes what later
        // checks return, so the screen learns of it through the result handed in next.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        menu.onRequestPermissionsResult(910, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        press(app.getString(R.string.menu_call_mtaxi));
        // Without the telephony feature no line is dialled, only the note shows.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.phone_state_dispatch_no_function)));
        press(app.getString(R.string.ok));
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // The feature is switched on after the app started, so the field it filled at start is set
        // too; without it the second try would still get the note.
        app.hasTelephony = true; // what the app finds at its start on such a phone
        // A ready SIM is needed as well before the app dials.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        tap("side-menu-call-again", menu.callTaxiButton);
        press(app.getString(R.string.menu_call_viptaxi));
        // The dialog's text has @phone replaced by the chosen hotline's number.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.phone_state_call_msg).replace("@phone", "100009")));
        press(app.getString(R.string.contact_phone_user));
        Intent dial = shadowOf(menu).getNextStartedActivity();
        // ACTION_CALL dials at once, which the CALL_PHONE permission granted above allows.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:100009", dial.getDataString());

        tap("side-menu-settings", menu.settingButton);
        MenuSetting settings = shows(menu, MenuSetting.class);
        // The label comes from the logged-in member's phone.
        assertEquals("Member " + PHONE, settings.phoneText.getText().toString());
        seen("menu-settings", settings.phoneText, settings.localeButton, settings.profileButton);

        // the language button switches to Chinese, which the settings show when opened again, and
        // back to English there
        assertEquals(app.getString(R.string.menu_main_page_setting_en), settings.localeButton.getText().toString());
        tap("menu-settings-locale", settings.localeButton);
        // The app's own locale and AppCompat's application locales must change together; each is
        // asserted.
        assertEquals("zh_TW", app.getLocale());
        assertEquals("zh-Hant", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // The Chinese label is checked on a newly opened settings screen.
        tap("side-menu-settings-again", menu.settingButton);
        MenuSetting chinese = shows(menu, MenuSetting.class);
        assertEquals(app.getString(R.string.menu_main_page_setting_zh), chinese.localeButton.getText().toString());
        tap("menu-settings-chinese-locale", chinese.localeButton);
        assertEquals("en", app.getLocale());
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        tap("menu-settings-profile", settings.profileButton);
        MenuMember member = shows(settings, MenuMember.class);
        assertEquals(PHONE, member.textPhone.getText().toString());
        // The birthday shows only year and month, as year/month.
        assertEquals("1970/1", member.textBirthday.getText().toString());
        seen("member", member.textPhone, member.editName, member.editMail, member.textBirthday, member.btnComplete);

        // a profile without a name or with an address that is not one is refused with the app's
        // messages, and nothing is sent
        tap("member-complete-nameless", member.btnComplete);
        Dialog nameless = ShadowDialog.getLatestDialog();
        assertNotNull(withText(nameless.getWindow().getDecorView(), app.getString(R.string.menu_setting_member_nickname_alert_msg)));
        tap("member-nameless", withText(nameless.getWindow().getDecorView(), app.getString(R.string.understand)));
        member.editName.setText("Amy Lin");
        member.editMail.setText("amy@");
        tap("member-complete-bad-mail", member.btnComplete);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(withText(refused.getWindow().getDecorView(), app.getString(R.string.rating_email_hint_error_format)));
        tap("member-bad-mail", withText(refused.getWindow().getDecorView(), app.getString(R.string.iknow)));
        // The stub's mail is still empty, so neither refused profile reached the server.
        assertEquals("", get(MEMBER).getString("mail"));

        tap("member-birthday", member.textBirthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based: the 4 set here is shown and stored as month 5.
        picker.updateDate(1988, 4, 3);
        tap("member-birthday-picker", picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        // The date callback's text update is run before the field is read.
        ShadowLooper.idleMainLooper();
        assertEquals("1988/5", member.textBirthday.getText().toString());
        member.editMail.setText("amy@mail.example");
        tap("member-complete", member.btnComplete);

        // the server stores the profile and sends a verification mail, which the app tells of
        waitFor(() -> ShadowDialog.getLatestDialog() != refused && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.menu_setting_member_email_push_title)) != null);
        // The wait above skips the bad-mail dialog, which stays the latest dialog until the server
        // answers.
        Dialog sent = ShadowDialog.getLatestDialog();
        assertNotNull(withText(sent.getWindow().getDecorView(), "驗證信已寄至 amy@mail.example，請點選信中的連結完成驗證。"));
        tap("member-mail-sent", withText(sent.getWindow().getDecorView(), app.getString(R.string.understand)));
        assertTrue(member.isFinishing());
        JSONObject stored = get(MEMBER);
        assertEquals("Amy Lin", stored.getString("fm_name"));
        assertEquals("amy@mail.example", stored.getString("mail"));
        // Year and month are stored apart, with the month one-based as the screen shows it.
        assertEquals("1988", stored.getString("year_of_birth"));
        assertEquals("5", stored.getString("month_of_birth"));
        // Not confirmed yet; the stub's confirm call below sets it.
        assertFalse(stored.getBoolean("mail_confirmed"));

        // the member opens the mail's link, logs out on the profile, which starts the app again on
        // the login hub, and signs in again (logIn's start from the launcher ends on the hub too)
        call("POST", "http://localhost:8088/__stub/member/confirm?phone=" + PHONE);
        // The setemail link opens the member screen, which reads the now confirmed mail state.
        member = (MenuMember) follow(launcher("gettaxi://deeplink?page=setemail"), MenuMember.class);
        tap("member-confirmed", member.btnLogout);
        Dialog logout = ShadowDialog.getLatestDialog();
        // The logout is confirmed with the dialog's modify button.
        tap("member-logout", withText(logout.getWindow().getDecorView(), app.getString(R.string.modify)));
        assertTrue(member.isFinishing());
        // The member name is cleared at once, before the restart.
        assertEquals("", app.regionInfo.memberName);
        // Logging out restarts on the register screen, the login hub.
        follow(opened(member), ActivityRegister.class);
        logIn(PHONE);

        // After the new login the profile is read back from the server, not kept from the old
        // screen.
        MenuMember again = (MenuMember) follow(launcher("gettaxi://deeplink?page=profile"), MenuMember.class);
        assertEquals("Amy Lin", again.editName.getText().toString());
        assertEquals("amy@mail.example", again.editMail.getText().toString());
        assertEquals("1988/5", again.textBirthday.getText().toString());
        // The button turns disabled once the confirmed state has loaded, which happens after the
        // screen opens.
        waitFor(() -> !again.btnMailConfirm.isEnabled());
        assertEquals(app.getString(R.string.menu_setting_member_verified), again.btnMailConfirm.getText().toString());
        assertEquals(View.GONE, again.textEmailConfirm.getVisibility());
        seen("member-verified", again.textTitle, again.btnMailConfirm);

        // the title tapped three times opens the debug screen, whose rows copy the stored login
        for (int i = 0; i < 3; i++) {
            tap("member-title", again.textTitle);
        }
        // Three taps are enough; shows fails if the debug screen did not open.
        ActivityDebug debug = shows(again, ActivityDebug.class);
        assertEquals(PHONE, debug.phoneText.getText().toString());
        seen("debug", debug.phoneText);
        // A long click copies the row's value and names it in a toast.
        debug.phoneText.performLongClick();
        assertEquals(PHONE, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Phone", ShadowToast.getTextOfLatestToast());
        // the deep link my opens the side menu
        follow(launcher("gettaxi://deeplink?page=my"), MenuMainPage.class);
    }

    @Test
    public void aNewerVersionInTheStoreIsOfferedOnTheHomeTheMenuAndTheUpdateScreenUntilItIsInstalled() throws Exception {
        // The store version is raised before the home starts, so the home's check at start already
        // finds it.
        call("POST", "http://localhost:8088/__stub/update?version=9.70");
        // The finally block puts the store back to 9.69 even on failure; other tests expect that
        // version.
        try {
            GmapMainActivity home = homeAtTheStation("0912001702");
            TaxiApp app = (TaxiApp) home.getApplication();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    app.getString(R.string.map_main_update_alert_title)) != null);
            Dialog alert = ShadowDialog.getLatestDialog();
            assertNotNull(withText(alert.getWindow().getDecorView(), "新版本 9.70 已上架，請更新。"));
            // The alert's button opens the store page for this package.
            tap("home-update-alert", withText(alert.getWindow().getDecorView(), "立即更新"));
            assertEquals(STORE + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());

            tap("home-menu", home.findViewById(R.id.btn_personal));
            MenuMainPage menu = shows(home, MenuMainPage.class);
            // The label shows installed → store version once the check has answered.
            waitFor(() -> menu.updateText.getText().toString().endsWith("9.69 → 9.70"));
            tap("side-menu-update", menu.updateButton);
            assertEquals(STORE + app.getPackageName(), shadowOf(menu).getNextStartedActivity().getDataString());

            // the update screen (no screen opens it) shows both versions and offers the update
            MenuUpdateActivity update = (MenuUpdateActivity) open(new Intent(app, MenuUpdateActivity.class));
            // The installed version shows at once, the store's only after the check.
            assertEquals("9.69", update.versionNowText.getText().toString());
            waitFor(() -> "9.70".equals(update.versionLeastText.getText().toString()));
            assertEquals(View.VISIBLE, update.updateButton.getVisibility());
            seen("update", update.versionNowText, update.versionLeastText, update.updateButton);
            tap("update-tapped", update.updateButton);
            assertEquals(STORE + app.getPackageName(), shadowOf(update).getNextStartedActivity().getDataString());

            // once the store holds the installed version again, the next check offers nothing
            call("POST", "http://localhost:8088/__stub/update?version=9.69");
            // The check is run again directly, without reopening the screen.
            update.startVersionCheck();
            waitFor(() -> "9.69".equals(update.versionLeastText.getText().toString()));
            assertEquals(View.GONE, update.updateButton.getVisibility());
        } finally {
            call("POST", "http://localhost:8088/__stub/update?version=9.69");
        }
    }

    @Test
    public void theScreensThatNoScreenOpensWorkAsTheirHostOpensThem() throws Exception {
        // The home is started so the app is logged in and has loaded its config, pop-up ads
        // included.
        TaxiApp app = (TaxiApp) homeAtTheStation("0912001703").getApplication();

        // the comment editor hands the edited comment back; the clear button shows only with text
        MenuPS editor = (MenuPS) open(new Intent(app, MenuPS.class).putExtra("comment", "Please call"));
        // The comment extra fills the editor, and the result uses the same key.
        assertEquals("Please call", editor.editComment.getText().toString());
        seen("comment-editor", editor.editComment, editor.btnClear, editor.btnComplete);
        tap("comment-editor-clear", editor.btnClear);
        // Clearing empties the field and hides the button; new text brings it back.
        assertEquals(View.GONE, editor.btnClear.getVisibility());
        editor.editComment.setText("Gate 2");
        assertEquals(View.VISIBLE, editor.btnClear.getVisibility());
        tap("comment-editor-complete", editor.btnComplete);
        assertTrue(editor.isFinishing());
        assertEquals("Gate 2", shadowOf(editor).getResultIntent().getStringExtra("comment"));

        // the tutorial counts its pages and opens a page's link in the app's web view
        ArrayList<TutorialGallery> pages = new ArrayList<>();
        // Only the second page has a link and web mode, so only it opens something.
        pages.add(new TutorialGallery(new JSONObject().put("name", "Call").put("iconUrl", "https://img.example/1.png"), 0));
        pages.add(new TutorialGallery(new JSONObject().put("name", "Pay").put("iconUrl", "https://img.example/2.png")
                .put("toUrl", "https://www.example/pay").put("webMode", TutorialGallery.MODE_WEBVIEW), 1));
        ActivityTutorialGallery tutorial = (ActivityTutorialGallery) open(new Intent(app, ActivityTutorialGallery.class).putExtra("help_gallery", pages));
        // The indicator is the one-based position over the page count.
        assertEquals("1/2", tutorial.indicatorText.getText().toString());
        seen("tutorial", tutorial.viewPager, tutorial.indicatorText);
        tutorial.viewPager.setCurrentItem(1);
        // The page change is let finish before the indicator is read.
        settled(tutorial.viewPager);
        assertEquals("2/2", tutorial.indicatorText.getText().toString());
        for (int i = 0; i < tutorial.viewPager.getChildCount(); i++) {
            // Pages are found by content description, not by child index.
            if ("Pay".contentEquals(tutorial.viewPager.getChildAt(i).getContentDescription())) {
                tap("tutorial-page", tutorial.viewPager.getChildAt(i));
            }
        }
        // The web view gets the page's toUrl in its url extra.
        assertEquals("https://www.example/pay", shadowOf(tutorial).getNextStartedActivity().getStringExtra("url"));
        // Without the help_gallery extra the tutorial closes at once.
        assertTrue(((ActivityTutorialGallery) open(new Intent(app, ActivityTutorialGallery.class))).isFinishing());

        // the pop-up ads show the server's pop-up ads, which the home loaded, and close when the
        // app holds none
        waitFor(() -> app.configState.popupAds != null);
        AdPopupActivity ads = (AdPopupActivity) open(new Intent(app, AdPopupActivity.class));
        // Two is the number of pop-up ads in the stub's config.
        assertEquals(2, ads.adPager.getAdapter().getItemCount());
        seen("popup-ads", ads.adPager);
        app.configState.popupAds = null;
        // With no ads held the screen finishes immediately.
        assertTrue(open(new Intent(app, AdPopupActivity.class)).isFinishing());

        // the login guide shows its four pages and the closing one
        ActivityLoginGuide guide = (ActivityLoginGuide) open(new Intent(app, ActivityLoginGuide.class));
        // Five items: four guide pages and the closing one.
        assertEquals(5, guide.adList.getAdapter().getItemCount());
        seen("login-guide", guide.adList);

        // the lamp colour screen shows the car on its lamp's colour, and closes
        ActivityLampColor lamp = (ActivityLampColor) open(new Intent(app, ActivityLampColor.class)
                .putExtra("color", "yellow").putExtra("carNo", "ABC-1234").putExtra("carBrand", "Toyota"));
        assertEquals("ABC-1234", lamp.carNumberView.getText().toString());
        // The background is the yellow colour resource, chosen from the color extra.
        assertEquals(app.getColor(R.color.yellow), ((ColorDrawable) lamp.lampColorLayout.getBackground()).getColor());
        seen("lamp-colour", lamp.lampColorLayout, lamp.carNumberView);
        tap("lamp-colour-close", lamp.closeButton);
        assertTrue(lamp.isFinishing());

        // the notification log opens at its deep link
        TmpNotificationActivity log = (TmpNotificationActivity) follow(launcher("gettaxi://deeplink?page=pushRecord"), TmpNotificationActivity.class);
        // The log's list sits in the fragment tagged push.
        assertNotNull(log.getSupportFragmentManager().findFragmentByTag("push"));
        seen("notification-log", log.findViewById(R.id.list_notification));
    }
}
