/*
 * Handles the confirm click for an AddTipFragment. In mode 1, picking the tip already in effect
 * shows a note dialog and keeps the fragment open. Otherwise the selected index goes to the
 * selection listener and the fragment closes.
 */
package unnamed;

import android.view.View;

import com.energyworldlmited.save.R;

import java.util.ArrayList;

public final class BookingAddClickListener implements View.OnClickListener
{
	public final AddTipFragment owner;

	public BookingAddClickListener(AddTipFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		final AddTipFragment owner = this.owner;
		if (owner.mode == 1)
		{
			final ArrayList<Integer> integerArrayList = owner.tipList;
			if (integerArrayList != null)
			{
				if (owner.selectedIndex < integerArrayList.size())
				{
					// The chosen list entry equals the current tip, so the note is shown and the
					// listener is not called.
					if (owner.tip == owner.tipList.get(owner.selectedIndex).intValue())
					{
						DialogHelper.showDialogForResult(owner.activity, owner.app.getString(R.string.note), owner.app.getString(R.string.booking_detail_bottom_add_tip_same), owner.app.getString(R.string.iknow), new DismissDialogListener());
						return;
					}
				}
			}
		}
		owner.selectionListener.onSelected(owner.selectedIndex);
		owner.popBackStackOrFinish();
	}
}
