/*
 * Reacts to a callback by reloading the fragment's list and then refreshing the manager's display.
 * The manager's isBlackList flag picks the blacklist or the local history, and the result object
 * is ignored.
 */
package unnamed;

public final class BooleanObserver implements ResultCallback5 {
    public final HistoryManager manager;

    public BooleanObserver(HistoryManager historyManager) {
        this.manager = historyManager;
    }

    @Override
    public final void onResult(Object obj) {
        HistoryManager historyManager = this.manager;
        if (historyManager.isBlackList) {
            historyManager.fragment.loadBlackList();
        } else {
            historyManager.fragment.loadLocalHistory();
        }
        historyManager.notifyDataSetChanged();
    }
}
