/*
 * Binds the rental address fragment's layout. Inflate builds the view tree, then looks up each
 * required child by id in a fixed order. It keeps the buttons, the address field and the
 * current-location text in a binding whose root is the layout's LinearLayout. Three ids
 * (nest_history, text_title, title_bar) are only checked for presence and are not kept. If any
 * child is absent, inflation aborts with a NullPointerException that names the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.ClearableEditText;
import com.obtetec.util.PressButton;

public final class FragmentRentalAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PressButton btnClose;
    @NonNull
    public final PressButton btnNext;
    @NonNull
    public final ClearableEditText editAddress;
    @NonNull
    public final TextView textCurrentLocation;

    public FragmentRentalAddressBinding(@NonNull LinearLayout rootView, @NonNull PressButton btnClose, @NonNull PressButton btnNext, @NonNull ClearableEditText editAddress, @NonNull TextView textCurrentLocation) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.editAddress = editAddress;
        this.textCurrentLocation = textCurrentLocation;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentRentalAddressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout params are not resolved against a container, and
        // nothing is attached.
        return FragmentRentalAddressBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentRentalAddressBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches, so all the child lookups below run on the inflated root
        // itself; attaching is done by hand afterwards.
        View view = layoutInflater.inflate(R.layout.fragment_rental_address, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or this call throws.
            viewGroup.addView(view);
        }
        // id always holds the lookup in progress, so the error can name it. For example, if
        // btn_next is absent, id is R.id.btn_next when control reaches the throw.
        int id = R.id.btn_close;
        PressButton btnClose = (PressButton)ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btnClose != null) {
            id = R.id.btn_next;
            PressButton btnNext = (PressButton)ViewBindings.findChildViewById(view, R.id.btn_next);
            if (btnNext != null) {
                id = R.id.editText_address;
                ClearableEditText clearableEditText = (ClearableEditText)ViewBindings.findChildViewById(view, R.id.editText_address);
                if (clearableEditText != null) {
                    id = R.id.nest_history;
                    if (ViewBindings.findChildViewById(view, R.id.nest_history) != null) {
                        id = R.id.text_current_location;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.text_current_location);
                        if (textView != null) {
                            id = R.id.text_title;
                            if (ViewBindings.findChildViewById(view, R.id.text_title) != null) {
                                id = R.id.title_bar;
                                if (ViewBindings.findChildViewById(view, R.id.title_bar) != null) {
                                    // The cast assumes the layout's root element is a
                                    // LinearLayout.
                                    return new FragmentRentalAddressBinding((LinearLayout)view, btnClose, btnNext, clearableEditText, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the current id goes into
        // the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
