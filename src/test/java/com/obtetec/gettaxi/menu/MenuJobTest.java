package com.obtetec.gettaxi.menu;

import static com.obtetec.gettaxi.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.callcar.GmapMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {

    private static final String PHONE = "0912001701";
    private static final String MEMBER = "http://localhost:8088/__stub/member?phone=" + PHONE;

    @Test
    public void aMemberChangesTheProfileFromTheSideMenuAndFindsItAfterANewStart() throws Exception {
        GmapMainActivity home = homeAtTheStation(PHONE);
        TaxiApp app = (TaxiApp) home.getApplication();
        home.findViewById(R.id.btn_personal).performClick();
        MenuMainPage menu = shows(home, MenuMainPage.class);
        assertEquals(app.getString(R.string.menu_main_page_update_version) + " 9.69", menu.updateText.getText().toString());
        menu.settingButton.performClick();
        MenuSetting settings = shows(menu, MenuSetting.class);
        assertEquals("Member " + PHONE, settings.phoneText.getText().toString());

        // the language button switches to Chinese, which the settings show when opened again
        assertEquals(app.getString(R.string.menu_main_page_setting_en), settings.localeButton.getText().toString());
        settings.localeButton.performClick();
        assertEquals("zh_TW", app.getLocale());
        menu.settingButton.performClick();
        assertEquals(app.getString(R.string.menu_main_page_setting_zh), shows(menu, MenuSetting.class).localeButton.getText().toString());

        settings.profileButton.performClick();
        MenuMember member = shows(settings, MenuMember.class);
        assertEquals(PHONE, member.textPhone.getText().toString());
        assertEquals("1970/1", member.textBirthday.getText().toString());

        // an address that is not one is refused with the app's message and nothing is sent
        member.editName.setText("Amy Lin");
        member.editMail.setText("amy@");
        member.btnComplete.performClick();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(withText(refused.getWindow().getDecorView(), app.getString(R.string.rating_email_hint_error_format)));
        withText(refused.getWindow().getDecorView(), app.getString(R.string.iknow)).performClick();
        assertEquals("", get(MEMBER).getString("mail"));

        member.textBirthday.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1988, 4, 3);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1988/5", member.textBirthday.getText().toString());
        member.editMail.setText("amy@mail.example");
        member.btnComplete.performClick();

        // the server stores the profile and sends a verification mail, which the app tells of
        waitFor(() -> ShadowDialog.getLatestDialog() != refused && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.menu_setting_member_email_push_title)) != null);
        Dialog sent = ShadowDialog.getLatestDialog();
        assertNotNull(withText(sent.getWindow().getDecorView(), "驗證信已寄至 amy@mail.example，請點選信中的連結完成驗證。"));
        withText(sent.getWindow().getDecorView(), app.getString(R.string.understand)).performClick();
        assertTrue(member.isFinishing());
        JSONObject stored = get(MEMBER);
        assertEquals("Amy Lin", stored.getString("fm_name"));
        assertEquals("amy@mail.example", stored.getString("mail"));
        assertEquals("1988", stored.getString("year_of_birth"));
        assertEquals("5", stored.getString("month_of_birth"));
        assertFalse(stored.getBoolean("mail_confirmed"));

        // the member opens the mail's link, logs out on the profile and signs in again
        call("POST", "http://localhost:8088/__stub/member/confirm?phone=" + PHONE);
        member = (MenuMember) follow(launcher("gettaxi://deeplink?page=setemail"), MenuMember.class);
        member.btnLogout.performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        withText(logout.getWindow().getDecorView(), app.getString(R.string.modify)).performClick();
        assertTrue(member.isFinishing());
        assertEquals("", app.regionInfo.memberName);
        logIn(PHONE);

        MenuMember again = (MenuMember) follow(launcher("gettaxi://deeplink?page=profile"), MenuMember.class);
        assertEquals("Amy Lin", again.editName.getText().toString());
        assertEquals("amy@mail.example", again.editMail.getText().toString());
        assertEquals("1988/5", again.textBirthday.getText().toString());
        waitFor(() -> !again.btnMailConfirm.isEnabled());
        assertEquals(app.getString(R.string.menu_setting_member_verified), again.btnMailConfirm.getText().toString());
        assertEquals(View.GONE, again.textEmailConfirm.getVisibility());
    }
}
