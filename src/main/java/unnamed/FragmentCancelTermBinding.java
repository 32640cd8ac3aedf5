/*
 * View binding for the fragment_cancel_term layout. inflate builds the view tree and checks that
 * eight required child views exist. It then returns a binding holding the root and six of those
 * views, or throws naming the first view that is missing. Callers reach the views through the
 * public fields and the root through getRoot.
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
import com.obtetec.gettaxi.view.MtaxiButton;

public final class FragmentCancelTermBinding implements ViewBinding {
    @NonNull
    public final MtaxiButton btnBack;
    @NonNull
    public final MtaxiButton btnComplete;
    @NonNull
    public final MtaxiButton btnUrl;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView textConfirmMsg;
    @NonNull
    public final TextView textMsg;

    /**
     * Assigns the arguments in order: the root, then the back, complete and URL buttons, then the
     * confirm-message and message texts.
     */
    public FragmentCancelTermBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MtaxiButton mtaxiButton, @NonNull MtaxiButton mtaxiButton2, @NonNull MtaxiButton mtaxiButton3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.btnBack = mtaxiButton;
        this.btnComplete = mtaxiButton2;
        this.btnUrl = mtaxiButton3;
        this.textConfirmMsg = textView;
        this.textMsg = textView2;
    }

    @NonNull
    public static FragmentCancelTermBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentCancelTermBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches the view itself. A given parent only supplies layout params,
        // and attaching is done separately, so the returned root is always the layout's own top
        // view.
        View inflate = layoutInflater.inflate(R.layout.fragment_cancel_term, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id always holds the id being looked up, so the error names the first missing view.
        int id = R.id.btn_back;
        MtaxiButton mtaxiButton = (MtaxiButton) ViewBindings.findChildViewById(inflate, R.id.btn_back);
        if (mtaxiButton != null) {
            id = R.id.btn_complete;
            MtaxiButton mtaxiButton2 = (MtaxiButton) ViewBindings.findChildViewById(inflate, R.id.btn_complete);
            if (mtaxiButton2 != null) {
                id = R.id.btn_url;
                MtaxiButton mtaxiButton3 = (MtaxiButton) ViewBindings.findChildViewById(inflate, R.id.btn_url);
                if (mtaxiButton3 != null) {
                    // layout_button, layout_contact_drv and text_title must all exist for the
                    // binding to succeed, yet none of them is kept in a field.
                    id = R.id.layout_button;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_button);
                    if (linearLayout != null) {
                        id = R.id.layout_contact_drv;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_contact_drv);
                        if (linearLayout2 != null) {
                            id = R.id.text_confirm_msg;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_confirm_msg);
                            if (textView != null) {
                                id = R.id.text_msg;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_msg);
                                if (textView2 != null) {
                                    id = R.id.text_title;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_title);
                                    if (textView3 != null) {
                                        // The inflated root must be a ConstraintLayout; any other
                                        // root type makes this cast throw ClassCastException.
                                        return new FragmentCancelTermBinding((ConstraintLayout) inflate, mtaxiButton, mtaxiButton2, mtaxiButton3, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if btn_back and btn_complete are found but btn_url is not, id still holds
        // R.id.btn_url, and the message carries that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
