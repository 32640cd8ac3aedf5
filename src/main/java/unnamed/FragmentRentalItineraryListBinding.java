package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for fragment_rental_itinerary_list: the itinerary tabs over their pages, pulled to refresh.
 */
public final class FragmentRentalItineraryListBinding implements ViewBinding {
    /**
     * The layout root as inflated. It is kept even when it is not attached to any parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private FragmentRentalItineraryListBinding(@NonNull View rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root's layout_ attributes are not turned into layout params here.
     */
    @NonNull
    public static FragmentRentalItineraryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; otherwise addView is called on null.
     */
    @NonNull
    public static FragmentRentalItineraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here and done by hand below, so the returned root is always the inflated
        // layout, not parent.
        View root = inflater.inflate(R.layout.fragment_rental_itinerary_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each view by its id; a missing one fails with the id's resource name.
     */
    @NonNull
    public static FragmentRentalItineraryListBinding bind(@NonNull View rootView) {
        // Each id is searched in the whole tree below the root, so whether the tabs and pager sit
        // inside the refresh layout does not change the lookup.
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh);
        if (swipeRefresh == null) {
            throw missing(rootView, R.id.swipe_refresh);
        }
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw missing(rootView, R.id.tab_layout);
        }
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) {
            throw missing(rootView, R.id.view_pager);
        }
        return new FragmentRentalItineraryListBinding(rootView, swipeRefresh, tabLayout, viewPager);
    }

    /**
     * Names the missing view by its resource name, so a layout without one of these ids fails at
     * bind time.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
