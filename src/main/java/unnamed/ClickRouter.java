/*
 * A single click listener whose behaviour depends on the type code given at construction, with
 * target cast to the class that code expects. Type 0 runs the load-more view's stored callback and
 * type 1 finishes a MenuUpdateActivity. Any other value navigates from a RentalSuccessfulFragment
 * to the rental itinerary destination.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.MenuUpdateActivity;
import com.obtetec.gettaxi.rent.RentalSuccessfulFragment;

import zendesk.ui.android.common.loadmore.LoadMoreView;

public final class ClickRouter implements View.OnClickListener {
    /**
     * If the type and target do not match, the cast in onClick throws ClassCastException at click
     * time, not at construction.
     */
    public final int type;
    public final Object target;
    public ClickRouter(final Object target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                ((LoadMoreView)this.target).e.a.invoke();
                return;
            }
            case 1: {
                final MenuUpdateActivity activity = (MenuUpdateActivity)this.target;
                activity.finish();
                return;
            }
            // Catches every type other than 0 and 1, for example 2 or -1.
            default: {
                final RentalSuccessfulFragment rentalSuccessfulFragment = (RentalSuccessfulFragment)this.target;
                NavigationUtils.findNavController(rentalSuccessfulFragment).navigate(R.id.action_to_rental_itineraryFragment, null, null);
                return;
            }
        }
    }
}
