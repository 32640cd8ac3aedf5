/*
 * Link movement for list rows that can switch off link clicks globally while still passing every
 * touch to the row.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableLinkMovement extends LinkMovementMethod {

	public final LinkListAdapter.ItemViewHolder holder;

	public ClickableLinkMovement(LinkListAdapter.ItemViewHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		boolean result = false;

		// While LinkClickState.disabled is set, links ignore the touch and false is returned.
		if (!LinkClickState.disabled) {
			result = super.onTouchEvent(widget, buffer, event);
		}

		// Forwarding the event lets the row itself keep reacting to touches on the text.
		this.holder.itemView.onTouchEvent(event);

		return result;
	}
}
