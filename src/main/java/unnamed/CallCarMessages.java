package unnamed;

import android.content.Context;

import com.energyworldlmited.save.R;

/**
 * The texts the call button's checks show when a condition stops the call (area, busy, pay) or
 * when the pay method does not fit the condition (card needed, card only, no cash, fixed fare,
 * employee tip, peak fare). "%cond%", "@fare" and "@multiple" in them are filled in by the caller.
 */
public final class CallCarMessages {
    public final String stopAreaMsg;
    public final String stopBusyMsg;
    public final String stopPayMsg;
    public final String needCardMsg;
    public final String cardOnlyMsg;
    public final String noCashMsg;
    public final String fixFareDisabledMsg;
    public final String employeeTipMsg;
    public final String peakFareMsg;

    /**
     * Read once here from the given context, so the texts stay in the language of that moment.
     * Later locale changes do not reach them.
     */
    public CallCarMessages(Context context) {
        stopAreaMsg = context.getString(R.string.call_car_stop_area_msg);
        stopBusyMsg = context.getString(R.string.call_car_stop_busy_msg);
        stopPayMsg = context.getString(R.string.call_car_stop_pay_msg);
        needCardMsg = context.getString(R.string.call_car_need_card_msg);
        cardOnlyMsg = context.getString(R.string.call_car_card_only_msg);
        noCashMsg = context.getString(R.string.call_car_no_cash_msg);
        fixFareDisabledMsg = context.getString(R.string.call_car_fix_fare_disabled_msg);
        employeeTipMsg = context.getString(R.string.call_car_employee_tip_msg);
        peakFareMsg = context.getString(R.string.call_car_peak_fare_msg);
    }

    /**
     * The getters return the stored text unchanged, placeholders included.
     */
    public String getStopAreaMsg() {
        return stopAreaMsg;
    }

    public String getStopBusyMsg() {
        return stopBusyMsg;
    }

    public String getStopPayMsg() {
        return stopPayMsg;
    }

    public String getNeedCardMsg() {
        return needCardMsg;
    }

    public String getCardOnlyMsg() {
        return cardOnlyMsg;
    }

    public String getNoCashMsg() {
        return noCashMsg;
    }

    public String getFixFareDisabledMsg() {
        return fixFareDisabledMsg;
    }

    public String getPeakFareMsg() {
        return peakFareMsg;
    }
}
