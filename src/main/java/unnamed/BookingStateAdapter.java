/*
 * Recycler adapter that shows one row per BookingState from the list held by BaseListAdapter.
 * onCreateViewHolder inflates item_booking_state and caches its eight text views in a ViewHolder.
 * onBindViewHolder fills those views from the item at the bound position. Rows with a non-empty
 * pin get a fixed airport type title and a blank car line. Other rows get the item's type string
 * and an mvpn line.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingState;

import java.util.ArrayList;

public final class BookingStateAdapter extends BaseListAdapter<BookingState, RecyclerView.ViewHolder> {
    /**
     * Used only for the airport type title and for the fallback text shown when mvpn is empty.
     */
    public final TaxiApp app;

    public BookingStateAdapter(BaseActivity2 activity, TaxiApp app, ArrayList<BookingState> items) {
        super(activity, items);
        this.app = app;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutUtils.inflateLayout(parent, R.layout.item_booking_state, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Views are looked up once here, so binding does no findViewById calls.
        holder.orderView = (TextView) view.findViewById(R.id.text_order);
        holder.transactionCodeView = (TextView) view.findViewById(R.id.text_transaction_code);
        holder.dateView = (TextView) view.findViewById(R.id.text_date);
        holder.typeView = (TextView) view.findViewById(R.id.text_type);
        holder.stateView = (TextView) view.findViewById(R.id.text_state);
        holder.carNoView = (TextView) view.findViewById(R.id.text_car_no);
        holder.originView = (TextView) view.findViewById(R.id.text_origin);
        holder.destinationView = (TextView) view.findViewById(R.id.text_destination);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        BookingState state = this.items.get(position);

        TextView orderView = holder.orderView;
        TextView stateView = holder.stateView;
        TextView typeView = holder.typeView;
        TextView transactionCodeView = holder.transactionCodeView;
        Context context = this.context;
        // The localized order template has its "@order" token replaced with the booking id.
        orderView.setText(context.getString(R.string.booking_detail_order).replace("@order", state.getBookingId()));
        if (state.getPartnerTransactionCode() != null && state.getPartnerTransactionCode().length() > 0) {
            transactionCodeView.setVisibility(View.VISIBLE);
            // Only the last four characters are shown: for "TX123456" the substring runs from
            // index 4 to 8, giving "3456". Math.max keeps a shorter code whole, so "AB" stays
            // "AB".
            String transactionCode = state.getPartnerTransactionCode().substring(Math.max(0, state.getPartnerTransactionCode().length() - 4), state.getPartnerTransactionCode().length());
            transactionCodeView.setText(context.getString(R.string.booking_detail_transaction).replace("@code", transactionCode));
        } else {
            // Hiding and clearing the view keeps a recycled holder from showing an earlier row's
            // code.
            transactionCodeView.setVisibility(View.GONE);
            transactionCodeView.setText("");
        }
        holder.dateView.setText(state.getDate());
        // Origin and destination are dereferenced without checks, so each item needs both.
        holder.originView.setText(state.getOrigin().getDisplay());
        holder.destinationView.setText(state.getDestination().getDisplay());
        TextView carNoView = holder.carNoView;
        // A null or empty pin takes this regular branch; any non-empty pin falls through to the
        // airport branch below.
        if (state.getPin() == null || state.getPin().length() <= 0) {
            typeView.setText(state.getTypeString());
            // Teal is applied only when the appTypeNew string resource equals "173"; otherwise the
            // text colour is left unchanged.
            if (context.getString(R.string.appTypeNew).equals("173")) {
                typeView.setTextColor(context.getResources().getColor(R.color.teal));
            }
            stateView.setText(state.getState());
            // An mvpn equal to the empty string is replaced by the app's R.string.empty text
            // before it fills the "@mvpn" token.
            String mvpn = !"".equals(state.getMvpn()) ? state.getMvpn() : this.app.getString(R.string.empty);
            carNoView.setText(context.getString(R.string.booking_car_mvpn).replace("@mvpn", mvpn));
            // Returns early, so the code below runs only for rows that have a pin.
            return;
        }
        // Pinned rows clear carNoView so a recycled holder shows no plate from a previously bound row.
        carNoView.setText("");
        stateView.setText(state.getState());
        // Pinned rows show a fixed airport type title instead of the item's own type string.
        typeView.setText(this.app.getString(R.string.booking_airport_title_type));
        if (context.getString(R.string.appTypeNew).equals("173")) {
            typeView.setTextColor(context.getResources().getColor(R.color.teal));
        }
    }

    /**
     * Holds the eight text views; onCreateViewHolder sets these fields, not the constructor.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        public TextView transactionCodeView;
        public TextView orderView;
        public TextView stateView;
        public TextView typeView;
        public TextView dateView;
        public TextView originView;
        public TextView destinationView;
        public TextView carNoView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
