package unnamed;

import android.view.View;

import com.obtetec.gettaxi.callcar.AutocompleteAddress;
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
		Favorite5 adapter = screen.favoriteAdapter;
		ArrayList<Favorite4> data = adapter.items;

		// index comes from the click and must lie within the adapter's items.
		ApiObjectInputImpl favorite = data.get(index).getAddress();
		screen.applyAddress(favorite);
		// Without a prior fare the completion button is clicked for the user, finishing the choice
		// in one tap.
		if (screen.preFare == null) {
			screen.completeButton.performClick();
		}
	}
}
