/*
 * Supplies the three tabs of the rental itinerary screen as title and fragment pairs, in the order
 * unestablished, active and history. Each call to invoke creates new fragment instances. The last
 * two titles come from the host fragment's string resources, so invoke must run while that
 * fragment is attached, or getString throws.
 */
package unnamed;

import com.obtetec.gettaxi.rent.itinerary.RentalActiveItineraryListFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalHistoryItineraryListFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalItineraryListFragment;
import com.obtetec.gettaxi.rent.itinerary.RentalUnestablishedItineraryListFragment;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// Builds the tab titles paired with their itinerary list fragments
public final class TabsFactory implements Function0<List<Pair<String, Fragment>>> {
    public final RentalItineraryListFragment fragment;

    public TabsFactory(RentalItineraryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final List<Pair<String, Fragment>> invoke() {
        Pair<String, Fragment>[] pairs = new Pair[3];
        // This title is a fixed literal, not a string resource, so it does not change with the
        // app's locale.
        pairs[0] = new Pair<>("待確認", new RentalUnestablishedItineraryListFragment());
        pairs[1] = new Pair<>(fragment.getString(com.energyworldlmited.save.R.string.itinerary_processing), new RentalActiveItineraryListFragment());
        pairs[2] = new Pair<>(fragment.getString(com.energyworldlmited.save.R.string.itinerary_history), new RentalHistoryItineraryListFragment());
        // The list order is the tab order that the caller receives.
        return CollectionsKt.listOf(pairs);
    }
}
