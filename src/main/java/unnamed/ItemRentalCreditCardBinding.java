/*
 * View binding for the item_rental_credit_card layout. inflate creates the view tree and requires
 * three child views. It wraps them with the root in a new binding, or throws naming the first view
 * that is absent.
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

public final class ItemRentalCreditCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout layoutAddCard;
    /**
     * Top of the inflated item layout, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView textCreditCard;
    @NonNull
    public final TextView textDefaultCreditSetting;

    public ItemRentalCreditCardBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.layoutAddCard = constraintLayout;
        this.textCreditCard = textView;
        this.textDefaultCreditSetting = textView2;
    }

    @NonNull
    public static ItemRentalCreditCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRentalCreditCardBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation itself never attaches the view; when attachToParent is true the view is added
        // to viewGroup afterward, so the returned root is always the inflated view.
        View inflate = layoutInflater.inflate(R.layout.item_rental_credit_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // id always holds the id being looked up, so the error names the first missing view.
        int id = R.id.layout_add_card;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout_add_card);
        if (constraintLayout != null) {
            id = R.id.text_credit_card;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_credit_card);
            if (textView != null) {
                id = R.id.text_default_credit_setting;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.text_default_credit_setting);
                if (textView2 != null) {
                    // The layout's root is cast to LinearLayout, and a different root type throws
                    // ClassCastException here.
                    return new ItemRentalCreditCardBinding((LinearLayout) inflate, constraintLayout, textView, textView2);
                }
            }
        }
        // If layout_add_card exists but text_credit_card does not, id is R.id.text_credit_card, so
        // the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
