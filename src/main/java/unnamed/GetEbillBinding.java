/*
 * View binding for the fragment_pay_select_signing_list_get_ebill layout. inflate creates the
 * layout and then looks up its required child views in a fixed order. The binding keeps six of
 * them and the ConstraintLayout root. text_title must exist but is not kept. The first view that
 * cannot be found stops the chain, and its resource name goes into a NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

public final class GetEbillBinding implements ViewBinding {
    /**
     * Returned by getRoot; inflate casts the layout's root to ConstraintLayout, so a root of
     * another type throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final MtaxiButton btnBack;
    @NonNull
    public final MtaxiButton btnOpen;
    @NonNull
    public final MtaxiButton btnOpenSigning;
    @NonNull
    public final MtaxiButton btnPrepaySigningAdd;
    @NonNull
    public final MtaxiButton btnQr;
    @NonNull
    public final EditText editQr;

    /**
     * Stores the views as given without checking them, so callers other than inflate must supply
     * the non-null views themselves.
     */
    public GetEbillBinding(@NonNull ConstraintLayout rootView, @NonNull MtaxiButton btnBack,
            @NonNull MtaxiButton btnOpen, @NonNull MtaxiButton btnOpenSigning,
            @NonNull MtaxiButton btnPrepaySigningAdd, @NonNull MtaxiButton btnQr, @NonNull EditText editQr) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnOpen = btnOpen;
        this.btnOpenSigning = btnOpenSigning;
        this.btnPrepaySigningAdd = btnPrepaySigningAdd;
        this.btnQr = btnQr;
        this.editQr = editQr;
    }

    @NonNull
    public static GetEbillBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent and is not added to any view.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GetEbillBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group, boolean attachToParent) {
        // Always inflated unattached; the view is added to group only with attachToParent, so group
        // must be non-null then.
        View view = inflater.inflate(R.layout.fragment_pay_select_signing_list_get_ebill, group, false);
        if (attachToParent) {
            // The view is added before any lookup, so if a later view is missing, group already
            // holds this layout when the exception is thrown.
            group.addView(view);
        }
        // id tracks the ID being looked up so the failure message names the first missing view.
        int id = R.id.btn_back;
        // Each lookup is nested in the one before. If btn_open is missing, id already holds
        // R.id.btn_open, the error names it, and no later view is searched.
        MtaxiButton button = (MtaxiButton) ViewBindings.findChildViewById(view, R.id.btn_back);
        if (button != null) {
            id = R.id.btn_open;
            MtaxiButton button1 = (MtaxiButton) ViewBindings.findChildViewById(view, R.id.btn_open);
            if (button1 != null) {
                id = R.id.btn_open_signing;
                MtaxiButton button2 = (MtaxiButton) ViewBindings.findChildViewById(view, R.id.btn_open_signing);
                if (button2 != null) {
                    id = R.id.btn_prepay_signing_add;
                    MtaxiButton button3 = (MtaxiButton) ViewBindings.findChildViewById(view,
                            R.id.btn_prepay_signing_add);
                    if (button3 != null) {
                        id = R.id.btn_qr;
                        MtaxiButton button4 = (MtaxiButton) ViewBindings.findChildViewById(view, R.id.btn_qr);
                        if (button4 != null) {
                            id = R.id.edit_qr;
                            EditText text = (EditText) ViewBindings.findChildViewById(view, R.id.edit_qr);
                            if (text != null) {
                                id = R.id.text_title;
                                // text_title is only checked for presence; the found view is
                                // discarded.
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.text_title) != null) {
                                    // The casts assume each found view has the expected class; a
                                    // view with a matching ID but another type throws
                                    // ClassCastException.
                                    return new GetEbillBinding((ConstraintLayout) view, button, button1, button2,
                                            button3, button4, text);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
