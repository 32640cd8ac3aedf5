package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;

/**
 * View binding of the cancellation-fee screen (layout cancel_booking): the fee texts, the reason
 * list with its free-text field, and the close, keep and cancel buttons.
 */
public final class CancelBookingBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final View closeButton;
    @NonNull
    public final TextView dismissButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView driverMessageText;
    @NonNull
    public final TextView countdownText;
    @NonNull
    public final ClickableRecyclerView reasonList;
    /** The free text of a reason marked "other". */
    @NonNull
    public final EditText reasonEdit;

    /**
     * Every view is required. A layout without one of these ids fails here, not later when the
     * view is used.
     */
    private CancelBookingBinding(View root) {
        this.root = root;
        this.content = (LinearLayout) find(root, R.id.layout_content);
        this.closeButton = find(root, R.id.btn_close);
        this.dismissButton = (TextView) find(root, R.id.btn_dismiss);
        this.cancelButton = (TextView) find(root, R.id.btn_cancel);
        this.titleText = (TextView) find(root, R.id.text_title);
        this.messageText = (TextView) find(root, R.id.text_message);
        this.driverMessageText = (TextView) find(root, R.id.text_driver_message);
        this.countdownText = (TextView) find(root, R.id.text_countdown);
        this.reasonList = (ClickableRecyclerView) find(root, R.id.reason_list);
        this.reasonEdit = (EditText) find(root, R.id.edit_reason);
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the resource, as "package:id/name", to show which id is missing.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @NonNull
    public static CancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_ attributes of the root view are not applied.
        return new CancelBookingBinding(inflater.inflate(R.layout.cancel_booking, null, false));
    }

    @NonNull
    public static CancelBookingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The view is inflated against parent so its layout params fit, and it is added only when
        // attach is true. parent must be non-null then.
        View view = inflater.inflate(R.layout.cancel_booking, parent, false);
        if (attach) {
            parent.addView(view);
        }
        return new CancelBookingBinding(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
