/*
 * Asks for confirmation before deleting one address history entry. The click shows a note dialog
 * naming the address. OK removes the entry from the adapter's list, deletes the matching
 * HistoryLocation rows through AddressHistoryDao and refreshes the adapter. Cancel only dismisses
 * the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.Address;

import java.util.ArrayList;

public final class DeleteHistoryClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final AddressEntry item;

    public DeleteHistoryClickListener(HistoryAdapter historyAdapter, AddressEntry addressEntry) {
        this.adapter = historyAdapter;
        this.item = addressEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The buttons are passed as label/listener pairs, cancel first and OK second.
        Object[] buttons = new Object[4];
        HistoryAdapter historyAdapter = this.adapter;
        Context context = historyAdapter.context;
        String title = context.getString(R.string.note);
        Context appContext = historyAdapter.appContext;
        // The @history placeholder in the message text is replaced by the address's display text.
        String message = appContext.getString(R.string.address_history_delete).replace("@history", ((Address) this.item.address).getDisplay());
        buttons[0] = appContext.getString(R.string.cancel);
        buttons[1] = new DismissOnClickListener();
        buttons[2] = appContext.getString(R.string.ok);
        buttons[3] = new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                HistoryAdapter owner = DeleteHistoryClickListener.this.adapter;
                ArrayList<AddressEntry<Address, String, String>> items = owner.items;
                AddressEntry addressEntry = DeleteHistoryClickListener.this.item;
                // The list entry is removed by equals. Database rows are matched by display text
                // in the full column, so every stored row with the same text is deleted, not only
                // this entry's.
                items.remove(addressEntry);
                BaseContextHolder historyDao = new AddressHistoryDao(owner.context);
                // The DAO is opened for this single delete and closed right after it.
                historyDao.open();
                historyDao.database.delete("HistoryLocation", "full=?", new String[]{((Address) addressEntry.address).getDisplay()});
                historyDao.close();
                // Refreshing only after both the list and the database have changed keeps the view
                // in step with the stored history.
                owner.notifyDataSetChanged();
            }
        };
        DialogHelper.showDialogForResult(context, title, message, buttons);
    }
}
