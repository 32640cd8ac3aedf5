package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding of the booking options sheet (layout booking_options): the car type, paid extra and
 * message lists in one scroll view, the welcome sign block, and the close, clear and confirm
 * buttons.
 */
public final class BookingOptionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View closeButton;
    @NonNull
    public final TextView clearButton;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final ListView carTypeList;
    @NonNull
    public final ListView otherFeeList;
    @NonNull
    public final ListView messageList;
    @NonNull
    public final View welcomeSignLayout;
    @NonNull
    public final TextView welcomeSignTitleText;
    @NonNull
    public final TextView welcomeSignMsgText;

    /**
     * Each view is looked up once by id here. The fields then serve for the life of the sheet's
     * view.
     */
    private BookingOptionsBinding(View root) {
        this.rootView = root;
        this.scrollView = (ScrollView) ViewBindings.findChildViewById(root, R.id.scroll_options);
        this.closeButton = (View) ViewBindings.findChildViewById(root, R.id.btn_close);
        this.clearButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_clear);
        this.confirmButton = (TextView) ViewBindings.findChildViewById(root, R.id.btn_confirm);
        this.carTypeList = (ListView) ViewBindings.findChildViewById(root, R.id.list_car_type);
        this.otherFeeList = (ListView) ViewBindings.findChildViewById(root, R.id.list_other_fee);
        this.messageList = (ListView) ViewBindings.findChildViewById(root, R.id.list_message);
        this.welcomeSignLayout = (View) ViewBindings.findChildViewById(root, R.id.layout_welcome_sign);
        this.welcomeSignTitleText = (TextView) ViewBindings.findChildViewById(root, R.id.text_welcome_sign_title);
        this.welcomeSignMsgText = (TextView) ViewBindings.findChildViewById(root, R.id.text_welcome_sign_msg);
    }

    @NonNull
    public static BookingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied, so whoever shows the
        // root decides its size.
        return new BookingOptionsBinding(inflater.inflate(R.layout.booking_options, null, false));
    }

    @NonNull
    public static BookingOptionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflated against the parent so its layout params fit, but added to it here only when
        // attach is true.
        View view = inflater.inflate(R.layout.booking_options, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return new BookingOptionsBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the inflated booking_options layout itself.
        return rootView;
    }
}
