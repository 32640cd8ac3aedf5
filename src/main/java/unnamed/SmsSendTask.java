package unnamed;

import com.obtetec.gettaxi.TaxiApp;

/**
 * Prepares the SMS sign-in: the service number the member's phone sends the sign-in SMS to (the
 * local or the international one, as the SIM allows) and the extra text kept from the SMS setting.
 */
public final class SmsSendTask extends BaseAsyncTask<Void, Void, SmsSendTask.SmsRequestData> {

    public final TaxiApp app;
    public final ResultCallback5<? super SmsRequestData> callback;

    public SmsSendTask(TaxiApp app, ResultCallback5<? super SmsRequestData> callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final SmsRequestData doInBackground(Void... params) {
        LoginSettings settings = app.settings;
        // Settings not loaded yet: the callback gets null, the same as for a missing number.
        if (settings == null) {
            return null;
        }
        // isDefaultEnabled picks the local number; otherwise the international one is used.
        String number = app.isDefaultEnabled ? settings.smsPhone : settings.smsPhoneIntl;
        if (number == null || number.length() == 0) {
            return null;
        }
        // A missing extra becomes empty text, so extra is never null in the result.
        return new SmsRequestData(number, app.smsExtra != null ? app.smsExtra : "");
    }

    @Override
    public final void onPostExecute(SmsRequestData result) {
        super.onPostExecute(result);
        // With no callback the prepared data is dropped.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static final class SmsRequestData {
        public final String number;
        public final String extra;

        public SmsRequestData(String number, String extra) {
            this.number = number;
            this.extra = extra;
        }
    }
}
