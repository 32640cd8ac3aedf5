/*
 * Binds the fragment_sms_cs layout to typed fields for its close button, complete button and phone
 * field, with the root cast to ConstraintLayout. The three-argument inflate always inflates
 * without attaching, then adds the view to parent itself when attach is true. It then checks each
 * required child in a fixed order. The id of the first child not found is named in a
 * NullPointerException, so a layout edit that removes or renames one of these views fails at
 * inflate time rather than later.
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

public final class FragmentSmsCsBinding implements ViewBinding {
    @NonNull
    public final MtaxiButton btnClose;

    @NonNull
    public final MtaxiButton btnComplete;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final ConstraintLayout rootView;

    public FragmentSmsCsBinding(@NonNull ConstraintLayout rootView, @NonNull MtaxiButton btnClose, @NonNull MtaxiButton btnComplete, @NonNull EditText editPhone) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnComplete = btnComplete;
        this.editPhone = editPhone;
    }

    @NonNull
    public static FragmentSmsCsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the inflated root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSmsCsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attach) {
        View view = layoutInflater.inflate(R.layout.fragment_sms_cs, parent, false);
        // attach set to true needs a non-null parent.
        if (attach) {
            parent.addView(view);
        }
        // id always holds the view currently being checked, so after a miss it names the absent
        // view in the exception message.
        int id = R.id.btn_close;
        MtaxiButton btnClose = (MtaxiButton) ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.btn_complete;
            MtaxiButton btnComplete = (MtaxiButton) ViewBindings.findChildViewById(view, id);
            if (btnComplete != null) {
                id = R.id.edit_phone;
                EditText editPhone = (EditText) ViewBindings.findChildViewById(view, id);
                if (editPhone != null) {
                    // text_msg must be present for the binding to succeed, although no field keeps
                    // it.
                    id = R.id.text_msg;
                    TextView textMsg = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textMsg != null) {
                        // Assumes the layout's root element is a ConstraintLayout; any other root
                        // type fails this cast.
                        return new FragmentSmsCsBinding((ConstraintLayout) view, btnClose, btnComplete, editPhone);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
