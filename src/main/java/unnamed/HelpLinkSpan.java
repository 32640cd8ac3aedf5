package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MWebView;
import com.obtetec.gettaxi.login.ActivityPhoneRegister;

/**
 * The "help" words in the phone registration text: open the login help page.
 */
public final class HelpLinkSpan extends ClickableSpan {
    public final ActivityPhoneRegister activity;

    public HelpLinkSpan(ActivityPhoneRegister activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull View widget) {
        // The title and URL are read from the app at tap time, so the current settings' help URL
        // is opened.
        MWebView.openUrl(activity, activity.app.getString(R.string.help), activity.app.settings.helpUrl);
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link colour and underline; only the colour is then replaced.
        super.updateDrawState(ds);
        ds.setColor(activity.getColor(R.color.text_link));
    }
}
