/*
 * Handles a tap on a row of the favorites list in the address autocomplete screen. It looks up
 * that row's saved address by position and applies it to the screen. When the screen's preFare is
 * null, it also presses the complete button.
 */
package unnamed;

import android.view.View;

import com.obtetec.gettaxi.bean.FavoriteBean;
import com.obtetec.gettaxi.callcar.AutocompleteAddress;
import com.obtetec.gettaxi.data.Address;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

public final class AddressItemClickListener2 implements ClickableRecyclerView.ItemClickListener {
	public final AutocompleteAddress autocompleteScreen;

	public AddressItemClickListener2(AutocompleteAddress autocompleteScreen) {
		this.autocompleteScreen = autocompleteScreen;
	}

	@Override
	public final void onItemClick(View recyclerView, int index) {
		AutocompleteAddress screen = this.autocompleteScreen;
		FavoriteAdapter adapter = screen.favoriteAdapter;
		ArrayList<FavoriteBean> data = adapter.items;

		// index must be a valid position in the adapter's items, or ArrayList.get throws.
		Address favorite = data.get(index).getAddress();
		screen.applyAddress(favorite);
		if (screen.preFare == null) {
			screen.completeButton.performClick();
		}
	}
}
