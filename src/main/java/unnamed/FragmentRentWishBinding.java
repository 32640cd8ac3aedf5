/*
 * View binding for the fragment_rent_wish layout. inflate builds the layout, optionally attaches
 * it, then looks up each required child in turn; the first missing one aborts the call with a
 * NullPointerException naming that id. Only the root, the two PressButtons, the recycler, the
 * refresh layout and the empty-list text are kept. text_title and title_bar are checked for
 * presence but not stored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;
import com.obtetec.util.PressButton;

public final class FragmentRentWishBinding implements ViewBinding {
    @NonNull
    public final PressButton btnItineraryLocation;
    @NonNull
    public final PressButton btnItineraryTime;
    @NonNull
    public final ClickableRecyclerView recyclerWishCars;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView textNoWishList;

    public FragmentRentWishBinding(@NonNull FrameLayout frameLayout, @NonNull PressButton pressButton, @NonNull PressButton pressButton2, @NonNull ClickableRecyclerView clickableRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView) {
        this.root = frameLayout;
        this.btnItineraryLocation = pressButton;
        this.btnItineraryTime = pressButton2;
        this.recyclerWishCars = clickableRecyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.textNoWishList = textView;
    }

    /**
     * Inflates with no parent, so no parent layout params apply and nothing is attached.
     */
    @NonNull
    public static FragmentRentWishBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /**
     * attachToParent true needs a non-null viewGroup, since the view is added to it after
     * inflation.
     */
    @NonNull
    public static FragmentRentWishBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated root itself is returned and can be cast; a
        // given parent still supplies layout params.
        View view = layoutInflater.inflate(R.layout.fragment_rent_wish, viewGroup, false);
        if (attachToParent) {
            // Attached before the child checks, so if a child is missing the view is already in
            // the parent when the exception is thrown.
            viewGroup.addView(view);
        }
        String str;
        // id tracks the id currently being checked, so the exception names the first missing view.
        int id = R.id.btn_itinerary_location;
        PressButton pressButton = (PressButton) ViewBindings.findChildViewById(view, id);
        if (pressButton != null) {
            id = R.id.btn_itinerary_time;
            PressButton pressButton2 = (PressButton) ViewBindings.findChildViewById(view, id);
            if (pressButton2 != null) {
                id = R.id.recycler_wish_cars;
                ClickableRecyclerView clickableRecyclerView = (ClickableRecyclerView) ViewBindings.findChildViewById(view, id);
                if (clickableRecyclerView != null) {
                    id = R.id.refreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                    if (swipeRefreshLayout != null) {
                        id = R.id.text_no_wish_list;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.text_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                id = R.id.title_bar;
                                // title_bar must exist, but the lookup result is only compared
                                // with null.
                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, id)) != null) {
                                    // The layout root must be a FrameLayout, or this cast fails.
                                    return new FragmentRentWishBinding((FrameLayout) view, pressButton, pressButton2, clickableRecyclerView, swipeRefreshLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if recycler_wish_cars is absent, id still holds it and the message ends with
        // its full resource name, such as <package>:id/recycler_wish_cars.
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(str);
    }
}
