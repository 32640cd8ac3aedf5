package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obtetec.gettaxi.data.PayMethod;

/**
 * Picks the tapped cash or other method and returns it to the caller of the selection screen.
 */
public final class CashItemClickListener implements AdapterView.OnItemClickListener {
    public final PaySelectFragment fragment;

    public CashItemClickListener(PaySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list items are PayMethod objects, so the tapped row casts straight to one.
        PayMethod payMethod = (PayMethod) parent.getItemAtPosition(position);
        // Takes the same path as confirming the choice in a dialog, with no dialog and button 0.
        new PaySelectConfirmListener(fragment, payMethod).onClick(null, 0);
    }
}
