/*
 * View binding for the fragment_rental_successful layout. inflate checks five required child views
 * in a fixed order and keeps two PressButtons, the title TextView and the LinearLayout root.
 * text_description and title_bar must exist but are not kept. The first view that is missing ends
 * the chain with a NullPointerException that names its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.PressButton;

public final class RentalSuccessfulBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PressButton btnClose;
    @NonNull
    public final PressButton btnStore;
    @NonNull
    public final TextView titleText;

    public RentalSuccessfulBinding(@NonNull LinearLayout rootView, @NonNull PressButton btnClose,
            @NonNull PressButton btnStore, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnStore = btnStore;
        this.titleText = titleText;
    }

    @NonNull
    public static RentalSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the layout root is returned on its own.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RentalSuccessfulBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // Inflated unattached; group must be non-null with attachToParent, as it is added then.
        View view = inflater.inflate(R.layout.fragment_rental_successful, group, false);
        if (attachToParent) {
            // The layout is already in group if a later lookup fails and the exception is thrown.
            group.addView(view);
        }
        // id holds the ID being checked so the error names the first missing view.
        int id = R.id.btn_close;
        PressButton button = (PressButton) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (button != null) {
            id = R.id.btn_store;
            PressButton button1 = (PressButton) ViewBindings.findChildViewById(view, R.id.btn_store);
            if (button1 != null) {
                id = R.id.text_description;
                // text_description is only checked for presence; the found view is discarded.
                if ((TextView) ViewBindings.findChildViewById(view, R.id.text_description) != null) {
                    id = R.id.text_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.text_title);
                    if (titleView != null) {
                        id = R.id.title_bar;
                        // title_bar, like text_description, is required but not stored.
                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                            // The root is cast to LinearLayout, so a root of another type throws
                            // ClassCastException.
                            return new RentalSuccessfulBinding((LinearLayout) view, button, button1, titleView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
