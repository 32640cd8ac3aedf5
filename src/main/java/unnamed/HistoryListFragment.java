/*
 * Shows the signed-in member's trip history in a clickable list. onCreateView inflates the layout,
 * wires the row click listener and loads the list; onResume loads it again, so each return to the
 * screen rebuilds the adapter from storage. Guests get a login prompt instead of a list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.History;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

public class HistoryListFragment extends BaseTaxiFragment {
    public TravelHistoryAdapter adapter;
    public TaxiApp app;
    public ClickableRecyclerView recyclerView;
    public View rootView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 90 coming back with OK closes the host activity with OK as well, passing
        // the result on to whatever opened it.
        if (requestCode == 90 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.history_list, container, false);
        this.app = (TaxiApp) getActivity().getApplicationContext();
        this.recyclerView = (ClickableRecyclerView) this.rootView.findViewById(R.id.recycler_history);
        this.recyclerView.setOnItemClickListener(new HistoryTripClickListener(this));
        refreshList();
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshList();
    }

    /**
     * Builds a new adapter on each call rather than updating the old one, so the list matches
     * storage at that moment.
     */
    public final void refreshList() {
        // History items are not clickable in this app variant.
        if ("com.obtetec.callcar".equals(requireContext().getPackageName())) {
            this.recyclerView.setOnItemClickListener((ClickableRecyclerView.ItemClickListener) null);
        }
        if (this.app.regionInfo.isGuest()) {
            TaxiHelper.showLoginDialog(getActivity());
            // Returning here leaves any previous adapter in place.
            return;
        }
        HistoryDao historyDao = new HistoryDao(getActivity());
        // The DAO is open only for the load and closed right after, so loadHistories must run
        // between open and close.
        historyDao.open();
        ArrayList<History> histories = historyDao.loadHistories(this.app);
        historyDao.close();
        // Read-only entries are hidden from the list.
        Iterator<History> iterator = histories.iterator();
        // Removal goes through the iterator so the list can shrink while it is being walked
        // without a ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (iterator.next().getReadOnly() == 1) {
                iterator.remove();
            }
        }
        BaseActivity2 context = this.activity;
        TravelHistoryAdapter travelHistoryAdapter = new TravelHistoryAdapter(context, histories);
        travelHistoryAdapter.activity = context;
        this.adapter = travelHistoryAdapter;
        this.recyclerView.setAdapter(this.adapter);
    }
}
