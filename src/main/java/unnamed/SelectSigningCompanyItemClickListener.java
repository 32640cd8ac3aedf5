package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obtetec.gettaxi.Signing.SelectSigningCompany;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tapped company account row of the picker: the picker closes and hands the account back as the
 * "signing" extra of RESULT_OK.
 */
public final class SelectSigningCompanyItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final SelectSigningCompany activity;

    public SelectSigningCompanyItemClickListener(SelectSigningCompany activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        SigningListAdapter adapter = activity.companyAdapter;
        // A stale or out-of-range tap is ignored, so get never throws.
        if (adapter == null || position < 0 || position >= adapter.items.size()) {
            return;
        }
        Intent data = new Intent();
        // The row is passed as an extra, so its type must be Parcelable or Serializable.
        data.putExtra("signing", adapter.items.get(position));
        // setResult comes before finish, so the chosen account goes back with the close.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
