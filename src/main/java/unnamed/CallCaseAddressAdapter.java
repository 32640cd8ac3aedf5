/*
 * Shows call-case addresses in a RecyclerView, one card per item, and highlights the card whose id
 * equals selectedId. onCreateViewHolder inflates the card layout and looks up its six text views
 * and its container once, storing them in an AddressViewHolder. onBindViewHolder then only fills
 * in text and picks a background. Items come from the base adapter's list and are cast to
 * CallCaseAddress when bound.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.data.CallCaseAddress;

import java.util.ArrayList;

public final class CallCaseAddressAdapter extends BaseListAdapter {

    /**
     * Id of the highlighted address; null highlights none. Setting it does not rebind anything, so
     * the caller must notify the adapter before visible cards change.
     */
    public String selectedId;

    public CallCaseAddressAdapter(Context context, ArrayList items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutUtils.inflateLayout(parent, R.layout.item_callcase_address, parent, false);
        AddressViewHolder holder = new AddressViewHolder(view);
        holder.companyText = view.findViewById(R.id.text_company);
        holder.contactText = view.findViewById(R.id.text_contact);
        holder.addressText = view.findViewById(R.id.text_address);
        holder.telText = view.findViewById(R.id.text_tel);
        holder.phoneNumText = view.findViewById(R.id.text_phone_num);
        holder.extensionText = view.findViewById(R.id.text_extension);
        holder.container = view.findViewById(R.id.view_callcase_address);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressHolder = (AddressViewHolder) holder;
        CallCaseAddress address = (CallCaseAddress) items.get(position);
        // Each line fills a localized template by replacing its @-placeholder with the field, e.g.
        // "Company: @company" with company ABC becomes "Company: ABC". String.replace throws on a
        // null replacement, so these fields must be non-null.
        addressHolder.companyText.setText(context.getString(R.string.call_case_address_company).replace("@company", address.getCompany()));
        addressHolder.contactText.setText(context.getString(R.string.call_case_address_contact).replace("@contact", address.getContact()));
        addressHolder.addressText.setText(context.getString(R.string.call_case_address_address).replace("@address", address.getAddress()));
        addressHolder.telText.setText(context.getString(R.string.call_case_address_tel).replace("@tel", address.getTel()));
        addressHolder.phoneNumText.setText(context.getString(R.string.call_case_address_phone_num).replace("@phoneNum", address.getPhoneNum()));
        addressHolder.extensionText.setText(context.getString(R.string.call_case_address_extension).replace("@extension", address.getExtension()));

        Drawable bg;
        // selectedId is checked for null first, so equals is never called on null. The match gets
        // the red-stroke background and every other card gets gray, which also resets recycled
        // views.
        if (selectedId != null && selectedId.equals(address.getId())) {
            bg = context.getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner);
        } else {
            bg = context.getResources().getDrawable(R.drawable.background_gray_round_corner);
        }
        addressHolder.container.setBackground(bg);
    }

    /**
     * Holds the views looked up once at creation. The adapter assigns these fields, not the
     * constructor.
     */
    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView companyText;
        public TextView contactText;
        public TextView addressText;
        public TextView phoneNumText;
        public TextView telText;
        public TextView extensionText;

        public AddressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
