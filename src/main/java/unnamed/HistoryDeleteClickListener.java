/*
 * Click handler for deleting an address history entry. A click shows a confirmation dialog naming
 * the address; cancel only dismisses it, while OK removes the entry from the adapter's list,
 * deletes matching rows from the local history table and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final AddressAdapter adapter;
    public final AddressEntry item;

    public HistoryDeleteClickListener(AddressAdapter addressAdapter, AddressEntry addressEntry) {
        this.adapter = addressAdapter;
        this.item = addressEntry;
    }

    @Override
    public final void onClick(View view) {
        AddressAdapter addressAdapter = this.adapter;
        Context context = addressAdapter.context;
        String title = context.getString(R.string.note);
        Context appContext = addressAdapter.appContext;
        // The "@history" placeholder in the message is replaced by the entry's display text.
        String message = appContext.getString(R.string.address_history_delete).replace("@history", ((Address) this.item.address).getDisplay());
        DialogHelper.showDialogForResult(context, title, message,
                appContext.getString(R.string.cancel), new DismissListener(),
                appContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        HistoryDeleteClickListener historyDeleteClickListener = HistoryDeleteClickListener.this;
                        AddressAdapter adapter = historyDeleteClickListener.adapter;
                        AddressEntry entry = historyDeleteClickListener.item;
                        // The in-memory list is changed first and the adapter is notified only
                        // after the database work, so the refresh sees the removal.
                        adapter.items.remove(entry);
                        BaseDao addressHistoryDao = new AddressHistoryDao(adapter.context);
                        addressHistoryDao.open();
                        // Rows match when their full column equals the display text, so every
                        // stored row with the same text is deleted, not just one.
                        addressHistoryDao.database.delete("HistoryLocation", "full=?", new String[]{((Address) entry.address).getDisplay()});
                        addressHistoryDao.close();
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
