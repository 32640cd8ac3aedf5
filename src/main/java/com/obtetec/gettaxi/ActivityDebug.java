/*
 * Shows saved login details for debugging. onCreate reads six values from the "PickTeam" shared
 * preferences, puts each into its own text view and gives each view its own long-press listener.
 * The back button gets a click listener. copyToClipboard is a static helper that copies a text
 * view's text, then confirms the copy with a toast and a vibration.
 */
package com.obtetec.gettaxi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;
import android.widget.Toast;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.DebugClickListener;
import unnamed.DebugLongClickListener;
import unnamed.DebugLongClickListener2;
import unnamed.LoginJsonLongClickListener;
import unnamed.LoginVersionLongClickListener;
import unnamed.PasswordLongClickListener;
import unnamed.PhoneLongClickListener;

public class ActivityDebug extends BaseActivity2 {

    public TextView titleText;

    public TextView uuidText;

    public TextView phoneText;

    public TextView passwordText;

    public TextView loginVersionText;

    public TextView loginJsonText;

    public TextView businessText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);

        // The title view's id comes from another library's R class, not from the app's.
        titleText = findViewById(com.appsflyer.R.id.title);
        uuidText = findViewById(R.id.text_uuid);
        phoneText = findViewById(R.id.text_phone);
        passwordText = findViewById(R.id.text_password);
        loginVersionText = findViewById(R.id.text_login_version);
        loginJsonText = findViewById(R.id.text_login_json);
        businessText = findViewById(R.id.text_business);

        MtaxiButton backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new DebugClickListener(this));

        uuidText.setOnLongClickListener(new DebugLongClickListener(this));
        phoneText.setOnLongClickListener(new PhoneLongClickListener(this));
        passwordText.setOnLongClickListener(new PasswordLongClickListener(this));
        loginVersionText.setOnLongClickListener(new LoginVersionLongClickListener(this));
        loginJsonText.setOnLongClickListener(new LoginJsonLongClickListener(this));
        businessText.setOnLongClickListener(new DebugLongClickListener2(this));

        titleText.setText(app.getString(R.string.login_debug));

        // 取得登入資訊
        SharedPreferences sharedPreferences = getSharedPreferences("PickTeam", MODE_PRIVATE);
        uuidText.setText(sharedPreferences.getString("new_uuid", ""));
        phoneText.setText(sharedPreferences.getString("phone", ""));
        passwordText.setText(sharedPreferences.getString("password", ""));
        loginVersionText.setText(sharedPreferences.getString("version_info", ""));
        loginJsonText.setText(sharedPreferences.getString("login_json", ""));
        businessText.setText(sharedPreferences.getString("business", ""));
    }

    /**
     * The method is static, so it takes the activity as an argument. The text view must carry a
     * tag, because the tag's string form becomes the toast message.
     */
    public static void copyToClipboard(ActivityDebug activity, TextView textView) {

        // 複製內容
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
        // The view's text serves as both the clip label and the copied content.
        ClipData clip = ClipData.newPlainText(textView.getText(), textView.getText());
        clipboard.setPrimaryClip(clip);

        // 提示
        Toast.makeText(activity, textView.getTag().toString(), Toast.LENGTH_SHORT).show();

        // 震動
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A 500 millisecond vibration confirms the copy.
        vibrator.vibrate(500);

    }

}
