package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;

/**
 * View binding for the rental card page (RentalPaymentCreditCard): the card list in its
 * pull-to-refresh layout, and the pay and confirm buttons.
 */
public final class FragmentRentalPaymentCreditCardBinding implements ViewBinding {
    /**
     * Public and typed as LinearLayout, unlike the other bindings, which keep a private View.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final SwipeRefreshLayout slMain;
    @NonNull
    public final RecyclerView payCreditRv;
    @NonNull
    public final Button expressPayBtn;
    @NonNull
    public final Button createPayBtn;

    /**
     * A public constructor, so an instance can be built without the lookups in inflate. Nothing
     * here checks the views passed.
     */
    public FragmentRentalPaymentCreditCardBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout slMain,
                                                  @NonNull RecyclerView payCreditRv, @NonNull Button expressPayBtn,
                                                  @NonNull Button createPayBtn) {
        this.rootView = rootView;
        this.slMain = slMain;
        this.payCreditRv = payCreditRv;
        this.expressPayBtn = expressPayBtn;
        this.createPayBtn = createPayBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only factory here; there is no bind(View) and no one-argument inflate. Its
     * (LayoutInflater, ViewGroup, boolean) signature is the one reflection looks for.
     */
    @NonNull
    public static FragmentRentalPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                                 boolean attachToParent) {
        // Inflated unattached for layout params, then added by hand only when attachToParent is
        // true. That needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_rental_payment_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the last id tried, so the throw at the end names the first view that was
        // not found.
        int id = R.id.sl_main;
        SwipeRefreshLayout slMain = ViewBindings.findChildViewById(root, id);
        if (slMain != null) {
            id = R.id.pay_credit_rv;
            RecyclerView payCreditRv = ViewBindings.findChildViewById(root, id);
            if (payCreditRv != null) {
                id = R.id.express_pay_btn;
                Button expressPayBtn = ViewBindings.findChildViewById(root, id);
                if (expressPayBtn != null) {
                    id = R.id.create_pay_btn;
                    Button createPayBtn = ViewBindings.findChildViewById(root, id);
                    if (createPayBtn != null) {
                        // The cast requires the layout's root to be a LinearLayout. Any other root
                        // fails here with ClassCastException, after all four views were found.
                        return new FragmentRentalPaymentCreditCardBinding((LinearLayout) root, slMain, payCreditRv,
                                expressPayBtn, createPayBtn);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message is the fixed text followed by that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
