package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingOrderDetail;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

/**
 * The booking photo list: one row per sign bill, with its status text and a horizontal strip of
 * its pictures; tapping a picture opens it through PhotoClickListener.
 */
public final class FragmentHost extends RecyclerView.Adapter<FragmentHost.SignbillHolder> {
    public final BaseActivity2 activity;
    public final ArrayList<BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailSignbill> signbills;
    public BookingPhotoListFragment listener;

    public FragmentHost(BaseActivity2 activity, ArrayList<BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailSignbill> signbills) {
        this.activity = activity;
        this.signbills = signbills;
    }

    @NonNull
    @Override
    public final SignbillHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_photo_signbill, parent, false);
        return new SignbillHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull SignbillHolder holder, int position) {
        // position indexes signbills directly, so the list must not change without a notify.
        BookingOrderDetail.BookingOrderDetailButton.BookingOrderDetailSignbill signbill = this.signbills.get(position);
        holder.statusText.setText(signbill.getStatusString());
        // Each bind gives the strip a new layout manager and adapter, so a recycled row never
        // shows the previous bill's pictures.
        holder.pictureList.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        holder.pictureList.setAdapter(new BookingPhotoAdapter(this.activity, signbill.getBookingOrderDetailPictureList()));
        // The listener is replaced on every bind, so a tap reports this row's bill.
        holder.pictureList.setOnItemClickListener(new PhotoClickListener(this, signbill));
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows.
        return this.signbills != null ? this.signbills.size() : 0;
    }

    public static final class SignbillHolder extends RecyclerView.ViewHolder {
        public final TextView statusText;
        public final ClickableRecyclerView pictureList;

        public SignbillHolder(@NonNull View itemView) {
            super(itemView);
            this.statusText = (TextView) itemView.findViewById(R.id.text_signbill_status);
            this.pictureList = (ClickableRecyclerView) itemView.findViewById(R.id.signbill_picture_list);
        }
    }
}
