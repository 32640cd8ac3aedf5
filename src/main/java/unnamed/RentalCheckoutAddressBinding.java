/*
 * Inflates the rental checkout address layout and checks that seven child views exist before
 * building a binding. The checks run in a fixed order, and the first missing view aborts with a
 * NullPointerException naming its resource. A caller therefore gets either a binding whose four
 * fields are all non-null or no binding at all. The one-argument inflate delegates with no parent
 * and no attachment.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;
import com.obtetec.util.PressButton;

/**
 * View binding for the rental checkout address layout. Only the root, the close button, the
 * home list and the delivery list are exposed.
 */
public final class RentalCheckoutAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final PressButton closeButton;

    @NonNull
    public final ClickableRecyclerView homeList;

    @NonNull
    public final ClickableRecyclerView deliveryList;

    // recycler_guest, text_guest, text_title and title_bar are required
    // but not kept as fields

    public RentalCheckoutAddressBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull PressButton closeButton,
                                        @NonNull ClickableRecyclerView homeList,
                                        @NonNull ClickableRecyclerView deliveryList) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.homeList = homeList;
        this.deliveryList = deliveryList;
    }

    @NonNull
    public static RentalCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RentalCheckoutAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and added by hand when attachToParent is true,
        // which needs a non-null parent; with false, the inflater uses parent only for layout
        // parameters.
        View view = inflater.inflate(R.layout.fragment_rental_checkout_address, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // id always holds the view being checked, so a failed lookup falls through to the throw
        // with that id. For example, a layout that has btn_close and recycler_delivery but lacks
        // recycler_guest reports recycler_guest.
        int id = R.id.btn_close;
        PressButton button = (PressButton) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.recycler_delivery;
            ClickableRecyclerView deliveryList = (ClickableRecyclerView) ViewBindings.findChildViewById(view, id);
            if (deliveryList != null) {
                id = R.id.recycler_guest;
                ClickableRecyclerView guestList = (ClickableRecyclerView) ViewBindings.findChildViewById(view, id);
                if (guestList != null) {
                    id = R.id.recycler_home;
                    ClickableRecyclerView homeList = (ClickableRecyclerView) ViewBindings.findChildViewById(view, id);
                    if (homeList != null) {
                        id = R.id.text_guest;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.text_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.title_bar;
                                ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (titleBar != null) {
                                    // Only the root, the close button and the home and delivery
                                    // lists are kept, and the cast assumes the layout root is a
                                    // LinearLayout.
                                    return new RentalCheckoutAddressBinding((LinearLayout) view, button, homeList, deliveryList);
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the full package:type/entry name, which is appended to the
        // message.
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
