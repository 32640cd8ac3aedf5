/*
 * Holds the texts, phone numbers, retry limits and links used by the login and phone-verification
 * screens. The no-argument constructor fills built-in defaults, some of them from app string
 * resources. The JSON constructor starts from those defaults and overrides each field whose key is
 * present. It also saves the whole JSON to the PickTeam shared preferences under login_settings.
 */
package unnamed;

import android.content.Context;
import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;

import org.json.JSONObject;

public final class LoginSettings {
    public String description;
    public String phone;
    public String phoneIntl;
    public String smsPhone;
    public String smsPhoneIntl;
    public String prompt;
    public String promptNoSim;
    public String abortButtonText;
    public int retryMax;
    public int retryDuration;
    public int smsRetryMax;
    public int smsRetryDuration;
    public String purpose;
    public String serviceTermsUrl;
    public String helpUrl;
    public String firstNoBindingPrompt;
    public String promptNewSim;
    public String firstOpenLoginTitle;
    /** The key of the app's channel at Zendesk, which the online customer service starts with. */
    public String zendeskChannelKey;

    public LoginSettings(JSONObject json) {
        // Running the default constructor first makes each optString fallback below the built-in
        // default, so a missing key keeps that default.
        this();
        // Turns each literal backslash-n pair in the JSON text into a real line break, so one
        // stored string can hold several lines.
        description = json.optString("desc", description).replace("\\n", "\n");
        phone = json.optString("phone", phone);
        phoneIntl = json.optString("phone_i", phoneIntl);
        smsPhone = json.optString("sms_phone", smsPhone);
        smsPhoneIntl = json.optString("sms_phone_i", smsPhoneIntl);
        try {
            // The add object is optional; without it, every field set in this block keeps its
            // default.
            JSONObject opt = json.optJSONObject("add");
            if (opt != null) {
                prompt = opt.optString("prompt", prompt).replace("\\n", "\n");
                opt.optString("prompt_phone", "請按『撥號註冊』鍵自動撥打02-5550-123 進行快速門號認證，語音會告知您結果，2 秒鐘就可掛機。撥號時請打開免持聽筒。通過後，點開APP 就可自動登入。\n\n如本機不能撥號，請您現在用另外一支電話(門號需與前一步輸入會員門號一樣)，撥打02-5550-123 進行門號認證。如有疑問，請點『幫助』鍵協助。").replace("\\n", "\n");
                opt.optString("sms_prompt", "等待中心驗證您的門號。\n\n如30秒後未成功，您可改用『方法2: 手動註冊』").replace("\\n", "\n");
                promptNoSim = opt.optString("prompt_no_sim", promptNoSim).replace("\\n", "\n");
                abortButtonText = opt.optString("abort_btn", abortButtonText);
                opt.optString("sms_abort_btn", abortButtonText);
                // Unlike the string fields, the integer fallbacks are literal numbers, and they
                // equal the defaults set by the no-argument constructor: 3, 10, 3 and 5.
                retryMax = opt.optInt("retry_max", 3);
                retryDuration = opt.optInt("retry_dur", 10);
                smsRetryMax = opt.optInt("sms_retry_max", 3);
                smsRetryDuration = opt.optInt("sms_retry_dur", 5);
                opt.optInt("sms_retry_first", 10);
                serviceTermsUrl = opt.optString("login_service_terms", serviceTermsUrl);
                purpose = opt.optString("purpose", purpose);
                helpUrl = opt.optString("login_help", helpUrl);
                firstNoBindingPrompt = opt.optString("first_no_binding_prompt", firstNoBindingPrompt).replace("\\n", "\n");
                promptNewSim = opt.optString("prompt_new_sim", promptNewSim).replace("\\n", "\n");
            }
        } catch (Exception ignored) {
            CrashlyticsLogger.logDefault();
        }
        try {
            // param is read in its own try, so a failure in the add block does not stop the title
            // from being read.
            JSONObject param = json.optJSONObject("param");
            if (param != null) {
                firstOpenLoginTitle = param.optString("firstOpenLoginTitle", firstOpenLoginTitle).replace("\\n", "\n");
            }
        } catch (Exception ignored) {
            CrashlyticsLogger.logDefault();
        }
        // Runs even when add or param failed to parse. apply() writes the raw JSON text
        // asynchronously.
        TaxiApp.appContext.getSharedPreferences("PickTeam", Context.MODE_PRIVATE).edit().putString("login_settings", json.toString()).apply();
    }

    public LoginSettings() {
        description = "為了您手機以後能自動登入，需您確認這是您本人手機，請按『撥號認證』鍵撥打02-5550-123進行手機認證，語音會通知您認證結果，然後請您再點開叫車APP就可自行登入。\n如您手機無法撥號，譬如沒裝SIM卡的平板，請利用您自己的手機現在播04-5550-6789進行認證。\n如有疑問，請點『幫助』鍵協助。";
        phone = "025550123";
        phoneIntl = "+88625550123";
        smsPhone = "0900000123";
        smsPhoneIntl = "+886900000123";
        prompt = "登入連線中....";
        promptNoSim = "本裝置可能沒有SIM 卡(例如無SIM 卡的平板)或在飛航模式，無法撥號認證。\n\n請您現在用另外一支電話(門號需與前一步輸入會員門號一樣)，撥打02-5550-123 進行門號認證，語音會告知您結果，接通2 秒鐘就可掛機。通過後再按『完成』就可自動登入。\n\n如您用國外手機門號，請撥 886-2-5550-123。";
        abortButtonText = "取消登入";
        retryMax = 3;
        retryDuration = 10;
        smsRetryMax = 3;
        smsRetryDuration = 5;
        // The resource-backed defaults need TaxiApp.appContext to be set before any LoginSettings
        // is created, including the JSON form.
        purpose = TaxiApp.appContext.getString(R.string.privacy_policy_term);
        serviceTermsUrl = TaxiApp.appContext.getString(R.string.privacy_policy_url);
        helpUrl = TaxiApp.appContext.getString(R.string.login_help_url);
        zendeskChannelKey = TaxiApp.appContext.getString(R.string.zendesk_channel_key);
        firstNoBindingPrompt = "您手機可能在飛航模式、或沒SIM卡、或超出服務區，如您已修改本機通訊設定，可按『重試』。\n\n如需其他手機認證，請按『繼續』。";
        promptNewSim = "您的手機SIM卡門號有更改，需重新註冊。";
        // Fills the @appName placeholder in the welcome title with the app_name string.
        firstOpenLoginTitle = "您好，歡迎使用@appName".replace("@appName", TaxiApp.appContext.getString(tech.velreto.tpdirect.R.string.app_name));
    }
}
