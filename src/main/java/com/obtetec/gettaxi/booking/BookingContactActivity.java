/*
 * Lets the user edit a booking contact name and phone. onCreate wires the close and confirm
 * buttons and a watcher on each field, then fills the fields from a BookingContact extra or, when
 * none is passed, puts the region's default phone in the phone field. updateFieldStates uses
 * isValidPhone and setActivated to mark fields that need attention: the name when only a phone is
 * given, and the phone when only a name is given or its format fails.
 */
package com.obtetec.gettaxi.booking;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingContact;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.ContactCloseClickListener;
import unnamed.ContactConfirmClickListener;
import unnamed.ContactNameWatcher;
import unnamed.ContactPhoneWatcher;

/**
 * 預約聯絡資料畫面
 */
public class BookingContactActivity extends BaseActivity2 {

    public static final int noneValue = 0;

    public MtaxiButton closeButton;
    public MtaxiButton confirmButton;

    public EditText nameInput;
    public EditText phoneInput;

    /**
     * Taken from the isAirportB320 extra, false when missing; when true the phone field is locked
     * at the end of onCreate.
     */
    public boolean isAirport;

    /**
     * 依輸入內容標示姓名與電話欄位是否有誤
     * */
    public static void updateFieldStates(BookingContactActivity activity) {
        // Both values are trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        String name = activity.nameInput.getText().toString().trim();
        String phone = activity.phoneInput.getText().toString().trim();

        boolean phoneHasSinglePattern = isValidPhone(phone);

        // 有電話但沒有姓名時標示姓名欄
        activity.nameInput.setActivated(name.isEmpty() && !phone.isEmpty());

        // 有姓名但沒有電話，或電話格式不符時標示電話欄
        boolean nameHasSinglePattern = !name.isEmpty() && phone.isEmpty();

        // Example: name "A" and phone "" gives nameHasSinglePattern true, so the phone field is
        // marked; name "" and phone "12345" marks the name field, and also the phone field because
        // five characters fail isValidPhone.
        activity.phoneInput.setActivated(nameHasSinglePattern || !phoneHasSinglePattern);

    }

    /**
     * 判斷是否是正確電話號碼
     * phone: 號碼
     * */
    public static boolean isValidPhone(String phone) {
        // Passes an empty string, exactly ten characters starting with "09", or any string
        // starting with '+'; the empty test comes first, so charAt(0) never runs on an empty
        // string. Example: "0912345678" passes, "091234567" with nine characters fails, "+1"
        // passes; the other characters are not checked to be digits.
        return phone.length() == 0
                || phone.length() == 10 && phone.startsWith("09")
                || '+' == phone.charAt(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_contact);

        closeButton = findViewById(R.id.btn_close);
        confirmButton = findViewById(R.id.btn_confirm);

        nameInput = findViewById(R.id.edit_name);
        phoneInput = findViewById(R.id.edit_phone);

        closeButton.setOnClickListener(new ContactCloseClickListener(this));

        confirmButton.setOnClickListener(new ContactConfirmClickListener(this));

        nameInput.addTextChangedListener(new ContactNameWatcher(this));
        phoneInput.addTextChangedListener(new ContactPhoneWatcher(this, 0));

        // 帶入傳進來的聯絡資料
        Intent inputIntent = getIntent();
        // The cast needs the "contact" extra to be a BookingContact; a missing extra gives null
        // and takes the default-phone branch below.
        BookingContact contact = (BookingContact) inputIntent.getSerializableExtra("contact");

        // 一開始進來 是否進入機場預約
        isAirport = getIntent().getBooleanExtra("isAirportB320", false);

        if (contact != null) {
            nameInput.setText(contact.getName());
            phoneInput.setText(contact.getPhone());
        } else {
            // 沒有聯絡資料時帶入預設電話
            String phoneStr = app.regionInfo.phone;
            // Only the phone is prefilled here; the name field stays as inflated.
            phoneInput.setText(phoneStr);
        }

        // 是否機場行程 不能修改電話號碼 為他呈現灰色
        if (isAirport) {
            // Disabling blocks editing, and the lowered alpha makes the field look inactive.
            phoneInput.setEnabled(false);
            phoneInput.setAlpha(0.6f);
        }
    }

}
