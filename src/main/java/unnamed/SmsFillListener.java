package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obtetec.gettaxi.login.PhoneLoginClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the password dialog from the password SMS: the first run of four or more digits in the
 * message goes into the field, and the dialog's login button is pressed for the user.
 */
public final class SmsFillListener implements ResultCallback5<String> {
    /**
     * Greedy match of four or more digits. "code 123456" gives "123456", and "12 34567" gives
     * "34567", because shorter runs are skipped.
     */
    public static final Pattern CODE_PATTERN = Pattern.compile("\\d{4,}");

    public final PhoneLoginClickListener parent;
    public final EditText codeEditText;
    public final DialogInterface.OnClickListener submitListener;

    public SmsFillListener(PhoneLoginClickListener parent, EditText codeEditText, DialogInterface.OnClickListener submitListener) {
        this.parent = parent;
        this.codeEditText = codeEditText;
        this.submitListener = submitListener;
    }

    @Override
    public final void onResult(String message) {
        // A null message or one with no such digit run leaves the field untouched.
        if (message == null) {
            return;
        }
        Matcher matcher = CODE_PATTERN.matcher(message);
        if (!matcher.find()) {
            return;
        }
        codeEditText.setText(matcher.group());
        // Login is pressed only while the password dialog is still showing. Otherwise the code is
        // just filled in.
        if (parent.activity.inputDialog != null && parent.activity.inputDialog.isShowing()) {
            submitListener.onClick(parent.activity.inputDialog, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
