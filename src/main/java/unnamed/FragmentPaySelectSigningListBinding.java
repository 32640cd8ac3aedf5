/*
 * View binding for the pay-select signing list layout. inflate loads the layout, looks up each
 * required child by id, and returns a binding holding them, with the root ConstraintLayout
 * returned by getRoot. The lookups run in order inside a labeled block. The first missing view
 * breaks out of the block with its id still held in id, and that id's resource name is put into
 * the NullPointerException message. The text_call_taxi view is checked for presence but is not
 * kept in the binding.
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
import com.obtetec.util.ClickableRecyclerView;

public final class FragmentPaySelectSigningListBinding implements ViewBinding {
    @NonNull public final LinearLayout callPrepayTaxiLayout;
    @NonNull public final LinearLayout callTaxiLayout;
    @NonNull public final MtaxiButton getEbillButton;
    @NonNull public final MtaxiButton infoButton;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout callTaxiContainer;
    @NonNull public final LinearLayout getEbillLayout;
    @NonNull public final ClickableRecyclerView signingList;
    @NonNull public final TextView noRecordText;
    @NonNull public final TextView titleText;

    public FragmentPaySelectSigningListBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout callPrepayTaxiLayout,
            @NonNull LinearLayout callTaxiLayout, @NonNull MtaxiButton getEbillButton,
            @NonNull MtaxiButton infoButton, @NonNull ConstraintLayout callTaxiContainer,
            @NonNull LinearLayout getEbillLayout, @NonNull ClickableRecyclerView signingList,
            @NonNull TextView noRecordText, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.callPrepayTaxiLayout = callPrepayTaxiLayout;
        this.callTaxiLayout = callTaxiLayout;
        this.getEbillButton = getEbillButton;
        this.infoButton = infoButton;
        this.callTaxiContainer = callTaxiContainer;
        this.getEbillLayout = getEbillLayout;
        this.signingList = signingList;
        this.noRecordText = noRecordText;
        this.titleText = titleText;
    }

    @NonNull @Override public View getRoot() { return rootLayout; }

    @NonNull public static FragmentPaySelectSigningListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached anywhere and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentPaySelectSigningListBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand, so the parent
        // supplies only layout params. Passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_pay_select_signing_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the id currently being looked up so the failure path can name the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.btn_call_prepay_taxi;
            LinearLayout callPrepayTaxiLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (callPrepayTaxiLayout == null) break missingId;

            id = R.id.btn_call_taxi;
            LinearLayout callTaxiLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (callTaxiLayout == null) break missingId;

            id = R.id.btn_get_ebill;
            MtaxiButton getEbillButton = (MtaxiButton) ViewBindings.findChildViewById(root, id);
            if (getEbillButton == null) break missingId;

            id = R.id.btn_info;
            MtaxiButton infoButton = (MtaxiButton) ViewBindings.findChildViewById(root, id);
            if (infoButton == null) break missingId;

            id = R.id.layout_call_taxi;
            ConstraintLayout callTaxiContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (callTaxiContainer == null) break missingId;

            id = R.id.layout_get_ebill;
            LinearLayout getEbillLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (getEbillLayout == null) break missingId;

            id = R.id.list_signing;
            ClickableRecyclerView signingList = (ClickableRecyclerView) ViewBindings.findChildViewById(root, id);
            if (signingList == null) break missingId;

            id = R.id.text_call_taxi;
            TextView callTaxiLabel = (TextView) ViewBindings.findChildViewById(root, id);
            // This label must exist in the layout even though no field of the binding keeps it.
            if (callTaxiLabel == null) break missingId;

            id = R.id.text_point_none_record;
            TextView noRecordText = (TextView) ViewBindings.findChildViewById(root, id);
            if (noRecordText == null) break missingId;

            id = R.id.text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missingId;

            // The cast assumes the layout's top element is a ConstraintLayout.
            return new FragmentPaySelectSigningListBinding((ConstraintLayout) root, callPrepayTaxiLayout,
                    callTaxiLayout, getEbillButton, infoButton, callTaxiContainer, getEbillLayout,
                    signingList, noRecordText, titleText);
        }
        // Reached only through break missingId. For example, if list_signing is absent, id still
        // holds R.id.list_signing and the message ends with that resource's name.
        String missingName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
