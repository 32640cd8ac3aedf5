package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.TaxiApp;
import com.obtetec.gettaxi.data.BookingCarType;
import com.obtetec.gettaxi.data.BookingOtherFee;
import com.obtetec.gettaxi.data.PayMethod;

import java.util.ArrayList;

/**
 * The car types of a tour on the tour reserve page: each row shows the type, its price with the
 * chosen paid extras, and a button that books the tour with that type.
 */
public final class BookingContext extends RecyclerView.Adapter<BookingContext.CarTypeViewHolder> {
    public final Context context;
    public final ArrayList<BookingCarType> carTypes;
    public BaseActivity2 activity;
    public TaxiApp taxiApp;
    public BookingTourReserveFragment fragment;
    public String tourSn;
    public boolean hasPayMethods;
    /** Whether the booking sends the chosen pay method; true once the tour offers pay methods and one is chosen. */
    public boolean includePayInfo;
    public PayMethod payMethod;
    /** The chosen paid extras; the page's own list, so its changes show after a notify. */
    public ArrayList<BookingOtherFee> feeList = new ArrayList<>();
    /** Opens and closes screens over the tour reserve page, e.g. the booking state after booking. */
    public final Navigator navigator = new Navigator();

    public BookingContext(Context context, ArrayList<BookingCarType> carTypes) {
        this.context = context;
        // A null list becomes an empty one, so the adapter shows no rows instead of throwing.
        this.carTypes = carTypes != null ? carTypes : new ArrayList<BookingCarType>();
    }

    /** The price of the car type (its original price when original is true) plus every chosen extra. */
    public final int computeCash(boolean original, BookingCarType carType) {
        String price = original ? carType.getOriginalPrice() : carType.getPrice();
        int cash = parsePrice(price);
        // A null fee list or a null entry adds nothing.
        if (feeList != null) {
            for (BookingOtherFee fee : feeList) {
                if (fee != null) {
                    cash += fee.getPrice();
                }
            }
        }
        return cash;
    }

    /**
     * A null or unreadable price counts as 0. Commas are dropped and the fraction is cut off, so
     * "1,234.9" gives 1234.
     */
    private static int parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(price.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    @NonNull
    @Override
    public CarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_tour_car_type, parent, false);
        return new CarTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarTypeViewHolder holder, int position) {
        BookingCarType carType = carTypes.get(position);
        // Recomputed on every bind, so it follows the latest pay method once the list is notified.
        includePayInfo = hasPayMethods && payMethod != null;
        holder.nameText.setText(carType.getName());
        holder.contentText.setText(carType.getContent());
        // Both totals include the same extras, so the extras never decide whether the discount
        // shows.
        int cash = computeCash(false, carType);
        int originalCash = computeCash(true, carType);
        holder.priceText.setText(String.valueOf(cash));
        // The original price shows only as a discount, when it is above the price.
        if (originalCash > cash) {
            holder.originalPriceText.setVisibility(View.VISIBLE);
            holder.originalPriceText.setText(String.valueOf(originalCash));
        } else {
            holder.originalPriceText.setVisibility(View.GONE);
        }
        // Set again on every bind, so a recycled row books the car type it now shows.
        holder.bookButton.setOnClickListener(new BookingTourClickListener(this, carType));
    }

    /** Screen stack of the page's host: push adds a screen over it, pop closes the top one. */
    public final class Navigator {
        public final void push(Fragment screen, String tag) {
            fragment.addFragment(screen, tag);
        }

        public final void pop() {
            // getParentFragmentManager throws when the fragment is not attached, so pop does
            // nothing then.
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public static final class CarTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView contentText;
        public final TextView priceText;
        public final TextView originalPriceText;
        public final View bookButton;

        public CarTypeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.text_car_type_name);
            contentText = (TextView) itemView.findViewById(R.id.text_car_type_content);
            priceText = (TextView) itemView.findViewById(R.id.text_car_type_price);
            originalPriceText = (TextView) itemView.findViewById(R.id.text_car_type_original_price);
            bookButton = (View) itemView.findViewById(R.id.btn_car_type_book);
        }
    }
}
