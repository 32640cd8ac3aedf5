/*
 * View binding for the item_rental_filter_switch layout, whose root must be a ConstraintLayout.
 * inflate looks up layout_switch, switch_option, text_option_title and text_title in that order
 * and keeps all four along with the root. The first one missing ends the call with a
 * NullPointerException carrying its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;

public final class ItemRentalFilterSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layoutSwitch;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Switch switchOption;
    @NonNull
    public final TextView textOptionTitle;
    @NonNull
    public final TextView textTitle;

    public ItemRentalFilterSwitchBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull Switch switchR, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.layoutSwitch = constraintLayout2;
        this.switchOption = switchR;
        this.textOptionTitle = textView;
        this.textTitle = textView2;
    }

    /**
     * Parentless inflation: no layout params come from a parent and nothing is attached.
     */
    @NonNull
    public static ItemRentalFilterSwitchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * When attachToParent is true, viewGroup must not be null.
     */
    @NonNull
    public static ItemRentalFilterSwitchBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned; attaching is
        // done by hand just below.
        View view = layoutInflater.inflate(R.layout.item_rental_filter_switch, viewGroup, false);
        if (attachToParent) {
            // The view is added before the children are checked, so if a child is missing it stays
            // in the parent when the exception is thrown.
            viewGroup.addView(view);
        }
        String str;
        // The ids are looked up in order, and id holds the last one tried, so the error names the
        // first missing child.
        int id = R.id.layout_switch;
        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout2 != null) {
            id = R.id.switch_option;
            Switch switchR = (Switch) ViewBindings.findChildViewById(view, id);
            if (switchR != null) {
                id = R.id.text_option_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.text_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // All four lookups succeeded; the root view is cast to ConstraintLayout
                        // here.
                        return new ItemRentalFilterSwitchBinding((ConstraintLayout) view, constraintLayout2, switchR, textView, textView2);
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full name, for example
        // <package>:id/switch_option.
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(str);
    }
}
