/*
 * Shows one of the booking-state lists in a clickable recycler view and refetches it on each
 * resume. onCreateView reads bookingId and listIndex from the arguments and binds the adapter to
 * the shared bookingStates list. onResume clears the rows and calls loadBookingStates, which
 * starts a BookingStateFetchTask whose result reaches bookingListCallback. bookingDetailCallback
 * takes an order detail, closes the progress dialog and opens a BookingDetailFragment for it.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingOrderDetail;
import com.obtetec.gettaxi.data.BookingState;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class BookingStateProcessingFragment extends BaseTaxiFragment {
    public View rootView;
    public ClickableRecyclerView recyclerView;
    public BookingStateAdapter adapter;
    public BookingStateFetchTask loadTask;
    public final ArrayList<BookingState> bookingStates;
    /**
     * Id of the booking to scroll to; it stays 0 when the arguments lack a bookingId key.
     */
    public int bookingId;
    /**
     * Row position scrolled to once the list is set up; starts at 0.
     */
    public int selectedIndex;
    /** Which list of the booking states this page shows: 0 in progress, 1 finished or expired. */
    public int listIndex;
    public BookingState bookingState;

    public BookingStateProcessingFragment() {
        bookingId = 0;
        selectedIndex = 0;
        new Handler();
        bookingStates = new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_booking_state_processing, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setOnItemClickListener(new BookingStateClickListener(this));
        Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey("bookingId")){
                bookingId = args.getInt("bookingId");
            }
            listIndex = args.getInt("listIndex", 0);
        }
        adapter = new BookingStateAdapter(activity, app, bookingStates);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The loop does not break, so if several rows carry bookingId the last one wins; with no
        // match selectedIndex keeps its earlier value.
        for(int i = 0; i < bookingStates.size(); i++){
            if(Integer.valueOf(bookingStates.get(i).getBookingId()) == bookingId){
                selectedIndex = i;
            }
        }
        recyclerView.scrollToPosition(selectedIndex);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing here means a null fetch result leaves an empty list rather than rows from an
        // earlier visit.
        adapter.clear();
        loadBookingStates();
    }

    public final void loadBookingStates(){
        if(!isAdded() || activity == null){
            return;
        }

        // Only a task still RUNNING is cancelled; one that is pending or finished is simply
        // replaced, and each call runs the new task on its own single-thread executor.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
        loadTask = new BookingStateFetchTask(app, bookingListCallback);
        loadTask.executeOnExecutor(Executors.newSingleThreadExecutor(), new BookingStateFetchTask.OrderQuery(
                app.getString(R.string.appTypeNew),
                app.regionInfo.phone));
    }

    public final ResultCallback5 bookingListCallback = new ResultCallback5() {
        @Override
        public final void onResult(Object result) {
            // Only the inner list at listIndex is shown; a null result leaves the current rows
            // untouched, while an empty outer list just leaves them cleared.
            ArrayList<ArrayList<BookingState>> states = (ArrayList<ArrayList<BookingState>>) result;
            if(states != null){
                adapter.clear();
                if (states.size() > listIndex) {
                    for (int j = 0; j < states.get(listIndex).size(); j++) {
                        adapter.add(states.get(listIndex).get(j));
                    }
                }
            }
        }
    };

    public final ResultCallback bookingDetailCallback = new ResultCallback() {
        @Override
        public final void onResult(Object result) {
            BookingOrderDetail bookingOrderDetail = (BookingOrderDetail) result;
            // The progress dialog closes even when the detail is null, and in that case no page
            // opens.
            DialogHelper.dismissProgressDialog();
            if (bookingOrderDetail != null) {
                BookingDetailFragment fragment = new BookingDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bookingOrderDetail", bookingOrderDetail);
                // Passes whatever bookingState the fragment holds when the detail arrives, or null
                // if none has been set.
                bundle.putSerializable("bookingState", bookingState);
                bundle.putBoolean("isProcessing", true);
                fragment.setArguments(bundle);
                addFragment(fragment, "bookingDetail");
                fragment.mqttInfo = new BookingDetailListener(BookingStateProcessingFragment.this);
            }
        }
    };
}
