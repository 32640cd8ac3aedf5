/*
 * View binding for R.layout.fragment_pay_select_signing. It keeps the ConstraintLayout root, the
 * complete button, the tab layout and the ViewPager2. inflate also checks that the discount
 * layout, the discount list and the two tab lines exist, but does not keep them. Any missing view
 * stops construction with an exception that names its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.energyworldlmited.save.R;
import com.google.android.material.tabs.TabLayout;
import com.obtetec.gettaxi.view.MtaxiButton;

public final class PaySelectSigningBinding implements ViewBinding {
    @NonNull
    public final MtaxiButton btnComplete;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views it is given without checking them; inflate passes only views it has already
     * found.
     */
    public PaySelectSigningBinding(@NonNull ConstraintLayout rootView, @NonNull MtaxiButton btnComplete, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.root = rootView;
        this.btnComplete = btnComplete;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    /**
     * Always inflates without attaching, then adds the root to the parent itself when z is true,
     * so a true z needs a non-null parent. The root must be a ConstraintLayout for the final cast.
     */
    @NonNull
    public static PaySelectSigningBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_pay_select_signing, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        // i always holds the id of the view being checked. When a lookup fails, it still names
        // that view. Example: if tabLayout is absent, i is R.id.tabLayout when the exception is
        // thrown.
        int i = R.id.btn_complete;
        MtaxiButton mtaxiButton = (MtaxiButton) ViewBindings.findChildViewById(inflate, R.id.btn_complete);
        if (mtaxiButton != null) {
            i = R.id.layout_discount_content;
            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_discount_content)) != null) {
                i = R.id.list_discount;
                if (((ListView) ViewBindings.findChildViewById(inflate, R.id.list_discount)) != null) {
                    i = R.id.tabLayout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.tabLayout);
                    if (tabLayout != null) {
                        i = R.id.viewPager;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.viewPager);
                        if (viewPager2 != null) {
                            i = R.id.view_tab_bottom_line;
                            if (ViewBindings.findChildViewById(inflate, R.id.view_tab_bottom_line) != null) {
                                i = R.id.view_tab_top_line;
                                if (ViewBindings.findChildViewById(inflate, R.id.view_tab_top_line) != null) {
                                    return new PaySelectSigningBinding((ConstraintLayout) inflate, mtaxiButton, tabLayout, viewPager2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message ends with the full resource name of the first missing view, from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so nothing is attached.
     */
    @NonNull
    public static PaySelectSigningBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
