package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

/**
 * Views of the offset page of the pay-select screen: the offset list and its confirm button.
 */
public final class PaymentSelectBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final ClickableRecyclerView recyclerView;
    @NonNull public final MtaxiButton button;

    public PaymentSelectBinding(@NonNull View rootView, @NonNull ClickableRecyclerView recyclerView, @NonNull MtaxiButton button) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
    }

    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull public static PaymentSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static PaymentSelectBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_pay_select_offset, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        ClickableRecyclerView recyclerView = (ClickableRecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_offset);
        MtaxiButton button = (MtaxiButton) ViewBindings.findChildViewById(root, R.id.btn_confirm);
        // Both views must exist; the binding never holds a null.
        if (recyclerView != null && button != null) {
            return new PaymentSelectBinding(root, recyclerView, button);
        }
        // With both views missing, only the list's id is reported.
        int id = recyclerView == null ? R.id.recycler_offset : R.id.btn_confirm;
        // The message names the id's resource name, not its number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
