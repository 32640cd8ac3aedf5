package unnamed;

import android.view.View;

import com.obtetec.gettaxi.data.BookingOrderDetail;

/**
 * A booking detail row's action button: hands the button stored as the view's tag to the
 * adapter.
 */
public final class ActionButtonClickListener implements View.OnClickListener {
    public final BookingDetailAdapter adapter;
    public final BookingDetailAdapter.ItemViewHolder holder;

    public ActionButtonClickListener(BookingDetailAdapter adapter, BookingDetailAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The button's tag must be a BookingOrderDetailButton or null. Any other tag throws
        // ClassCastException.
        adapter.handleButtonAction((BookingOrderDetail.BookingOrderDetailButton) holder.actionButton.getTag());
    }
}
