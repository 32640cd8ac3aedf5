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

/**
 * View binding for fragment_rent_wish; text_title and title_bar must be present but are not kept
 * as fields.
 */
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

    @NonNull
    public static FragmentRentWishBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentRentWishBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.fragment_rent_wish, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        String str;
        // i tracks the id currently being checked, so the exception names the first missing view.
        int i = R.id.btn_itinerary_location;
        PressButton pressButton = (PressButton) ViewBindings.findChildViewById(view, i);
        if (pressButton != null) {
            i = R.id.btn_itinerary_time;
            PressButton pressButton2 = (PressButton) ViewBindings.findChildViewById(view, i);
            if (pressButton2 != null) {
                i = R.id.recycler_wish_cars;
                ClickableRecyclerView clickableRecyclerView = (ClickableRecyclerView) ViewBindings.findChildViewById(view, i);
                if (clickableRecyclerView != null) {
                    i = R.id.refreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                    if (swipeRefreshLayout != null) {
                        i = R.id.text_no_wish_list;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.text_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.title_bar;
                                // title_bar is checked only for presence.
                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, i)) != null) {
                                    return new FragmentRentWishBinding((FrameLayout) view, pressButton, pressButton2, clickableRecyclerView, swipeRefreshLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing child fails here with its resource name.
        str = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }
}
