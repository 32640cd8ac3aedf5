/*
 * Shows a list of tour itineraries taken from the fragment arguments. When a route number is
 * given, it jumps straight to that tour's detail screen. onCreateView reads the arguments, wires
 * the click and layout listeners and does the jump. onResume builds a fresh adapter from the
 * stored list each time the fragment comes back.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingSetting;
import com.obtetec.gettaxi.data.BookingTour;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

public class BookingTourListFragment extends BaseTaxiFragment {
	public ClickableRecyclerView tourList;

	public View rootView;
	public ArrayList<BookingTour.TourTravel> tourTravels = new ArrayList<>();
	public BookingTourAdapter adapter;

	// 指定的路線編號
	public int routeSn;
	public BookingTour.TourTravel selectedTravel;
	public BookingSetting bookingSetting;

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_booking_tour_list, container, false);

		tourList = rootView.findViewById(R.id.recycler_tour_list);
		tourList.setOnItemClickListener(new TourItemClickListener(this));
		tourList.getViewTreeObserver().addOnGlobalLayoutListener(new TourListLayoutListener(this));

		TaxiApp app = (TaxiApp) requireContext().getApplicationContext();
		Bundle args = getArguments();
		// Replaces the empty default list. getSerializable yields null when the key is absent,
		// which is why onResume checks for null.
		tourTravels = (ArrayList<BookingTour.TourTravel>) args.getSerializable("tourTravelList");
		routeSn = args.getInt("route");
		bookingSetting = (BookingSetting) args.getSerializable("bookingSetting");

		// 有指定路線時直接開啟該行程的詳情
		if (routeSn > 0) {
			// Stops at the first tour whose serial number matches. If none matches, selectedTravel
			// stays null and only the list is shown.
			for (BookingTour.TourTravel v :
					tourTravels) {
				if (v.getSn() == routeSn) {
					selectedTravel = v;
					break;
				}
			}

			if (selectedTravel != null) {
				BookingTourDetailFragment fragment = new BookingTourDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("tourTravel", selectedTravel);
				fragment.setArguments(bundle);
				replaceWithSlideAnimation(fragment);
			}
		}

		return rootView;
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (tourTravels != null) {
			// A new adapter is built on every resume, so the list reflects whatever tourTravels
			// holds at that moment.
			adapter = new BookingTourAdapter(activity, tourTravels);
			tourList.setAdapter(adapter);
			// Resets the list to full width with a height that wraps its content.
			tourList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
}
