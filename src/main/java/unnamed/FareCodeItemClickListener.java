package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.Signing.SelectSigningFareCode;
import com.obtetec.gettaxi.bean.SigningFareCode;

/**
 * A tapped fare code row: hands the code back to the signing form ("selectFareCode") and closes
 * the picker.
 */
public final class FareCodeItemClickListener implements com.obtetec.util.ClickableRecyclerView.ItemClickListener {
    public final SelectSigningFareCode activity;

    public FareCodeItemClickListener(SelectSigningFareCode activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        FareCodeAdapter adapter = activity.fareCodeAdapter;
        // Positions outside the adapter's items, such as a tap during a list update, are ignored
        // instead of throwing.
        if (adapter == null || adapter.items == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        // This cast assumes the adapter holds only SigningFareCode items.
        SigningFareCode fareCode = (SigningFareCode) adapter.items.get(position);
        Intent data = new Intent();
        data.putExtra("selectFareCode", fareCode);
        // The form reads back RESULT_OK with the "selectFareCode" extra under request code 3.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
