/*
 * Shows a list of History items in a ClickableRecyclerView, filled either from a
 * BlackListFetchTask run in the background or from the local HistoryDao, depending on the
 * "isBlackList" argument. onCreateView inflates the layout, picks the source, loads once and then
 * wires a HistoryManager over the histories list. onResume loads again from the same source. Both
 * loaders clear the adapter first and then hand it fresh items, so the list does not keep entries
 * from an earlier load.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.History;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

public class BlackListFragment extends BaseTaxiFragment {

    public ClickableRecyclerView blackListView;
    public HistoryManager adapter;
    /**
     * Set once in onCreateView and read by onResume to reload from the same source.
     */
    public boolean isBlackList;
    public View rootView;
    /**
     * Backs the adapter created in onCreateView; loadLocalHistory replaces this list object, so
     * later updates reach the adapter only through setItems.
     */
    public ArrayList<History> histories = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_black_list, container, false);
        blackListView = (ClickableRecyclerView) rootView.findViewById(R.id.recyclerView_blacklist);
        blackListView.setOnItemClickListener(new BlackListItemClickListener(this));

        Bundle args = getArguments();
        // A missing bundle or a missing key both mean false, so the local history is shown.
        isBlackList = args != null && args.containsKey("isBlackList") && args.getBoolean("isBlackList");
        if (isBlackList) {
            loadBlackList();
        } else {
            loadLocalHistory();
        }
        // On the first pass the adapter is still null while the loader runs, so the histories
        // loaded just above are passed in here rather than through setItems.
        adapter = new HistoryManager(activity, histories);
        adapter.taxiApp = app;
        adapter.fragment = this;
        adapter.isBlackList = isBlackList;
        blackListView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isBlackList) {
            loadBlackList();
        } else {
            loadLocalHistory();
        }
    }

    public final void loadBlackList(){
        if (adapter != null) {
            adapter.clear();
        }
        ResultCallback5 callback = new ResultCallback5() {
            @Override
            public final void onResult(Object result) {
                ArrayList<History> blackList = (ArrayList<History>) result;
                // A null or empty result returns early, leaving the adapter as cleared above.
                if (blackList == null || blackList.size() <= 0) {
                    return;
                }
                if (adapter != null) {
                    adapter.setItems(blackList);
                }
            }
        };
        BlackListFetchTask task = new BlackListFetchTask();
        task.app = app;
        task.listener = callback;
        // Each call creates a new single-thread executor for this task.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), new Void[0]);
    }

    public final void loadLocalHistory() {
        if (adapter != null) {
            adapter.clear();
        }
        HistoryDao historyDao = new HistoryDao(activity);
        historyDao.open();
        histories = historyDao.loadHistories(app);
        if (histories.size() > 0) {
            historyDao.close();
        }
        Iterator<History> iterator = histories.iterator();
        while (iterator.hasNext()) {
            History item = iterator.next();
            // Entries whose read-only flag is 1 are dropped; null entries stay in the list.
            if (item != null && item.getReadOnly() == 1) {
                iterator.remove();
            }
        }

        if (adapter != null) {
            adapter.setItems(histories);
        }
    }
}
