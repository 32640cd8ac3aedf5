/*
 * Shows one airport booking. onCreateView inflates the layout and binds every view, then attaches
 * click listeners that each receive this fragment. It then reads the BookingState passed under the
 * "bookingState" argument and copies its fields into the text views. Payment method, payment
 * status and amount texts are picked from string resources by the booking's values. The cancel,
 * check, guide, navigation and map buttons are shown or hidden from the booking's state.
 * linkifyPhoneNumbers turns phone numbers already in the two phone texts into tappable spans that
 * open the dialer or ask for the call permission.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingState;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AirportBookingFragment extends BaseTaxiFragment {
    
    public TextView amountText;
    public TextView dateText;
    public TextView destinationText;
    public TextView largeBaggageText;
    public TextView mediumBaggageText;
    public TextView originText;
    public TextView passengerText;
    public TextView payStateText;
    public TextView payText;
    public TextView phoneText1;
    public TextView phoneText2;
    public TextView pinText;
    public TextView screenshotText;
    public TextView smallBaggageText;
    public TextView stateText;
    public TextView userText;
    public MtaxiButton backButton;
    public MtaxiButton cancelButton;
    public MtaxiButton checkButton;
    public MtaxiButton guideButton;
    public MtaxiButton mapButton;
    public MtaxiButton navigationButton;
    /**
     * Set from the fragment arguments in onCreateView, and every text filled below reads from it.
     */
    public BookingState booking;
    public View rootView;
    
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_booking_airport, viewGroup, false);
        
        backButton = rootView.findViewById(R.id.btn_back);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        checkButton = rootView.findViewById(R.id.btn_check);
        phoneText1 = rootView.findViewById(R.id.text_phone_1);
        phoneText2 = rootView.findViewById(R.id.text_phone_2);
        dateText = rootView.findViewById(R.id.text_date);
        stateText = rootView.findViewById(R.id.text_state);
        originText = rootView.findViewById(R.id.text_origin);
        destinationText = rootView.findViewById(R.id.text_destination);
        userText = rootView.findViewById(R.id.text_user);
        passengerText = rootView.findViewById(R.id.text_passenger);
        largeBaggageText = rootView.findViewById(R.id.text_large_baggage);
        mediumBaggageText = rootView.findViewById(R.id.text_medium_baggage);
        smallBaggageText = rootView.findViewById(R.id.text_small_baggage);
        mapButton = rootView.findViewById(R.id.btn_map);
        navigationButton = rootView.findViewById(R.id.btn_navigation);
        guideButton = rootView.findViewById(R.id.btn_guide);
        pinText = rootView.findViewById(R.id.text_pin);
        screenshotText = rootView.findViewById(R.id.text_screenshot);
        payText = rootView.findViewById(R.id.text_pay);
        payStateText = rootView.findViewById(R.id.text_pay_state);
        amountText = rootView.findViewById(R.id.text_amt);
        
        backButton.setOnClickListener(new BackClickListener(this));
        cancelButton.setOnClickListener(new BookingCancelClickListener(this));
        checkButton.setOnClickListener(new CheckStateClickListener(this));
        navigationButton.setOnClickListener(new BookingNavigationClickListener(this));
        mapButton.setOnClickListener(new BookingPhotoClickListener2(this));
        
        // Requires arguments that hold a BookingState under "bookingState"; otherwise
        // getArguments() or the first getter below throws a NullPointerException.
        booking = (BookingState) getArguments().getSerializable("bookingState");
        
        // Runs after findViewById, so the input is the phone text the layout already holds.
        linkifyPhoneNumbers(phoneText1);
        linkifyPhoneNumbers(phoneText2);
        
        // The link-like texts use R.color.text_btn when the appTypeNew string equals "173", and
        // R.color.Light_Red for any other value.
        int colorRes = app.getString(R.string.appTypeNew).equals("173") ? R.color.text_btn : R.color.Light_Red;
        int color = getResources().getColor(colorRes);
        
        screenshotText.setTextColor(color);
        navigationButton.setTextColor(color);
        mapButton.setTextColor(color);
        
        pinText.setText(booking.getPin());
        dateText.setText(booking.getDate());
        stateText.setText(booking.getState());
        originText.setText(booking.getOrigin().getDisplay());
        destinationText.setText(booking.getDestination().getDisplay());
        userText.setText(booking.getName());
        // Counts are ints, so they go through String.valueOf; an int passed straight to setText
        // would be taken as a string resource id.
        passengerText.setText(String.valueOf(booking.getPassengersNumber()));
        largeBaggageText.setText(String.valueOf(booking.getLargeLug()));
        mediumBaggageText.setText(String.valueOf(booking.getMidLug()));
        smallBaggageText.setText(String.valueOf(booking.getSmallLug()));
        
        // Only payUI 0 maps to cash; every other value shows the credit-card text.
        int payText;
        if (booking.getPayUI() == 0) {
            payText = R.string.cash;
        } else {
            payText = R.string.mpay_confirm_paymethod_credit_card_unknow;
        }
        // The local int payText shadows the field, so the field is reached through this.
        this.payText.setText(app.getString(payText));
        
        // Only "OK" and "ERR" change the status text; any other value leaves the layout's default
        // text. getPayStatus() must not return null, because equals is called on it.
        if (booking.getPayStatus().equals("OK")) {
            payStateText.setText(app.getString(R.string.booking_airport_pay_state_success));
        } else if (booking.getPayStatus().equals("ERR")) {
            payStateText.setText(app.getString(R.string.booking_airport_pay_state_failure));
        }
        
        // An empty amount leaves amountText as laid out. Otherwise every "@price" in the template
        // is replaced: an amount of "350" puts 350 where the placeholder was.
        if (booking.getAmt().length() > 0) {
            String amount = app.getString(R.string.mpay_confirm_pay_info_price_msg)
            .replace("@price", booking.getAmt());
            amountText.setText(amount);
        }
        
        // Cancel and check are hidden once the booking is disposed, complete or expired, or has
        // any check-in time or cancel time. Both time getters must return non-null strings, since
        // length() is called on them.
        if (booking.isDispose() || booking.isComplete() || booking.isExpired() ||
        booking.getCheckInTime().length() > 0 || booking.getCancelTime().length() > 0) {
            cancelButton.setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
        }
        
        // A non-empty guide URL shows only the guide button, and an empty one shows navigation and
        // map instead, so only one of the two groups is ever visible.
        int guideVisibility = booking.getGuideUrl().length() > 0 ? View.VISIBLE : View.GONE;
        guideButton.setVisibility(guideVisibility);
        
        int inverseVisibility = booking.getGuideUrl().length() > 0 ? View.GONE : View.VISIBLE;
        navigationButton.setVisibility(inverseVisibility);
        mapButton.setVisibility(inverseVisibility);
        
        return rootView;
    }
    
    /**
     * Rebuilds the text as a plain SpannableString, so any spans the view already had are dropped,
     * then marks each Patterns.PHONE match.
     */
    public final void linkifyPhoneNumbers(TextView textView) {
        SpannableString spannable = new SpannableString(textView.getText().toString());
        Pattern pattern = Patterns.PHONE;
        Matcher matcher = pattern.matcher(spannable);
        
        // Each match gets three spans over the same [start, end) range: click, link colour and
        // underline. For example, a match at offsets 4 to 14 gets all three on those ten
        // characters.
        while (matcher.find()) {
            String phoneNumber = matcher.group();
            // The click opens the dialer with this match's phoneNumber only when the activity
            // reports the call-phone permission; otherwise it calls requestCallPermission.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public final void onClick(View widget) {
                    if (activity.hasCallPhonePermission()) {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    } else {
                        requestCallPermission();
                    }
                }
            };
            
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
            getResources().getColor(R.color.text_link));
            spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannable.setSpan(underlineSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        textView.setText(spannable);
        // Without LinkMovementMethod the TextView does not route taps to a ClickableSpan, so the
        // numbers would look linked but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
