package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

/**
 * View binding of activity_msgs: the list of the driver's canned messages, the confirm button that
 * shows while one is checked, and the back button.
 */
public final class ActivityMsgsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final LinearLayout messageLayout;
    @NonNull public final MtaxiButton confirmView;
    @NonNull public final MtaxiButton backButton;

    public ActivityMsgsBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout messageLayout, @NonNull MtaxiButton confirmView, @NonNull MtaxiButton backButton) {
        this.rootLayout = rootLayout;
        this.messageLayout = messageLayout;
        this.confirmView = confirmView;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityMsgsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root element's layout params are not applied here.
        View root = inflater.inflate(R.layout.activity_msgs, null, false);
        // The layout's root element must be a LinearLayout, or this cast throws.
        return new ActivityMsgsBinding((LinearLayout) root, root.findViewById(R.id.layout_msgs), root.findViewById(R.id.btn_confirm), root.findViewById(R.id.btn_back));
    }
}
