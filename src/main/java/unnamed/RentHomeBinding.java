/*
 * Binds the views of the fragment_rent_home layout to typed fields. inflate builds the view tree,
 * optionally attaches it to the parent, then looks up each required child in a fixed order. The
 * first missing child stops the chain, and the method throws a NullPointerException that names
 * that view's resource. btn_address, text_title and title_bar must exist but are only checked, not
 * kept. getRoot returns the layout's root, which must be a LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.energyworldlmited.save.R;
import com.obtetec.util.PressButton;

public final class RentHomeBinding implements ViewBinding {
    @NonNull
    public final PressButton btnBack;
    @NonNull
    public final LinearLayout containerLocations;
    @NonNull
    public final ImageView imgTop;
    @NonNull
    public final LinearLayout layoutAddress;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout rootLayout;

    public RentHomeBinding(@NonNull LinearLayout rootView,
                           @NonNull PressButton btnBack,
                           @NonNull LinearLayout containerLocations,
                           @NonNull ImageView imgTop,
                           @NonNull LinearLayout layoutAddress,
                           @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        this.btnBack = btnBack;
        this.containerLocations = containerLocations;
        this.imgTop = imgTop;
        this.layoutAddress = layoutAddress;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static RentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent and no attaching.
        return RentHomeBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RentHomeBinding inflate(@NonNull LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates with attach set to false and adds the view itself below, so the returned root
        // is always the inflated view, never the parent. Passing attachToParent as true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_rent_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is set before each lookup to the view being looked up, so the message at the end
        // names the view that was missing. Example: if img_top is absent, id was last set to
        // R.id.img_top and the exception names it.
        int id = R.id.btn_address;
        if ((PressButton) ViewBindings.findChildViewById(root, R.id.btn_address) != null) {
            id = R.id.btn_back;
            PressButton btnBack = (PressButton) ViewBindings.findChildViewById(root, R.id.btn_back);
            if (btnBack != null) {
                id = R.id.containerLocations;
                LinearLayout containerLocations = (LinearLayout) ViewBindings.findChildViewById(root, R.id.containerLocations);
                if (containerLocations != null) {
                    id = R.id.img_top;
                    ImageView imgTop = (ImageView) ViewBindings.findChildViewById(root, R.id.img_top);
                    if (imgTop != null) {
                        id = R.id.layout_address;
                        LinearLayout layoutAddress = (LinearLayout) ViewBindings.findChildViewById(root, R.id.layout_address);
                        if (layoutAddress != null) {
                            id = R.id.refreshLayout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.refreshLayout);
                            if (refreshLayout != null) {
                                id = R.id.text_title;
                                if ((TextView) ViewBindings.findChildViewById(root, R.id.text_title) != null) {
                                    id = R.id.title_bar;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.title_bar) != null) {
                                        // All eight lookups succeeded. The root is cast to
                                        // LinearLayout, so a different root type in the layout
                                        // fails here with a ClassCastException.
                                        return new RentHomeBinding((LinearLayout) root, btnBack, containerLocations, imgTop, layoutAddress, refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package-qualified resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
