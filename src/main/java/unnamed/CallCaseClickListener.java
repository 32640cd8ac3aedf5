/*
 * On a tap in the address list, stores the tapped address in the fragment, returns it to the
 * calling activity as a result, then closes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obtetec.gettaxi.callcase.data.CallCaseAddress;
import com.obtetec.util.ClickableRecyclerView;

public final class CallCaseClickListener implements ClickableRecyclerView.ItemClickListener {

	public final AddressListFragment owner;

	public CallCaseClickListener(AddressListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(View view, int position) {
		owner.selectedAddress = (CallCaseAddress) owner.adapter.items.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The extras ask the caller for tab 1 with callCaseTab set to Delivery, and carry the
		// chosen address serialized under selectCallCaseAddress.
		bundle.putInt("tabIndex", 1);
		bundle.putSerializable("selectCallCaseAddress", owner.selectedAddress);
		bundle.putString("callCaseTab", "Delivery");
		intent.putExtras(bundle);
		// The result must be set before finishing, or the caller gets no data back.
		owner.activity.setResult(Activity.RESULT_OK, intent);

		owner.activity.finish();
	}
}
