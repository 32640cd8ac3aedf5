/*
 * Binds the address-on-map layout to typed view references. inflate expands the layout and
 * optionally attaches it to the parent. It then looks up each required child by ID in a fixed
 * order, and the first missing one aborts with an exception naming that ID. Only the buttons, the
 * address field and the center image are kept, and the layout's root must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.energyworldlmited.save.R;
import com.obtetec.util.PressButton;

public final class RentalAddressMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final PressButton btnClose;
    @NonNull
    public final PressButton btnComplete;
    @NonNull
    public final PressButton btnRetarget;
    @NonNull
    public final EditText editAddress;
    @NonNull
    public final ImageView imgCenter;

    public RentalAddressMapBinding(@NonNull LinearLayout rootView, @NonNull PressButton btnClose,
                                   @NonNull PressButton btnComplete, @NonNull PressButton btnRetarget,
                                   @NonNull EditText editAddress, @NonNull ImageView imgCenter) {
        this.root = rootView;
        this.btnClose = btnClose;
        this.btnComplete = btnComplete;
        this.btnRetarget = btnRetarget;
        this.editAddress = editAddress;
        this.imgCenter = imgCenter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RentalAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so no parent's layout params are applied to
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RentalAddressMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflated with attachToParent set to false so that the root view itself is
        // returned; attaching is done by hand below, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_rental_address_map_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the view currently being checked, so when the block is left early it still
        // holds the ID to name in the error message.
        int id = R.id.btn_close;
        // Labeled block: any failed lookup breaks out to the error path, while finding every view
        // returns from inside it.
        missingId:
        {
            PressButton btnClose = ViewBindings.findChildViewById(root, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_complete;
            PressButton btnComplete = ViewBindings.findChildViewById(root, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.btn_retarget;
            PressButton btnRetarget = ViewBindings.findChildViewById(root, id);
            if (btnRetarget == null) {
                break missingId;
            }

            id = R.id.edit_address;
            EditText editAddress = ViewBindings.findChildViewById(root, id);
            if (editAddress == null) {
                break missingId;
            }

            // The guideline, map container, title bar and map view must exist, but none of them is
            // stored in the binding.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(root, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.img_center;
            ImageView imgCenter = ViewBindings.findChildViewById(root, id);
            if (imgCenter == null) {
                break missingId;
            }

            id = R.id.map_container;
            FrameLayout mapContainer = ViewBindings.findChildViewById(root, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_map;
            ConstraintLayout viewMap = ViewBindings.findChildViewById(root, id);
            if (viewMap == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new RentalAddressMapBinding((LinearLayout) root, btnClose, btnComplete, btnRetarget,
                    editAddress, imgCenter);
        }
        // Reached only through a break; if btn_retarget is absent, for example, id still equals
        // R.id.btn_retarget and that resource name goes into the message.
        String missingId = "Missing required view with ID: ".concat(
                root.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
