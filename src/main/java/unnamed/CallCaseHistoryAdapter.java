/*
 * Shows CallCaseOrder records as rows in a RecyclerView. onCreateViewHolder inflates one row
 * layout and caches its eleven TextViews in a RecordViewHolder. onBindViewHolder then fills each
 * view from a string-resource template, replacing that template's @-token with the matching order
 * value. The list and context come from BaseListAdapter, and viewType is ignored because there is
 * only one row type.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcase.data.CallCaseOrder;

import java.util.ArrayList;

public final class CallCaseHistoryAdapter extends BaseListAdapter<CallCaseOrder, RecyclerView.ViewHolder> {
	/**
	 * Holds the row's TextViews so binding can reuse them instead of calling findViewById each
	 * time a row scrolls into view.
	 */
	public final class RecordViewHolder extends RecyclerView.ViewHolder {
		public TextView dateText;
		public TextView telText;
		public TextView extensionText;
		public TextView pickupAddressText;
		public TextView deliveryAddressText;
		public TextView packageKindText;
		public TextView packageNumText;
		public TextView payMethodText;
		public TextView memoText;
		public TextView memberIdText;
		public TextView stateText;

		public RecordViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RecordViewHolder recordHolder = (RecordViewHolder) holder;
		// items and context are inherited from BaseListAdapter, and position indexes straight into
		// items.
		CallCaseOrder order = items.get(position);

		// String.replace substitutes every occurrence of the token. A template without the token
		// is shown unchanged, and a null value from a getter makes replace throw
		// NullPointerException.
		recordHolder.dateText.setText(context.getString(R.string.call_case_record_date)
				.replace("@date", order.getCreateDate()));

		recordHolder.telText.setText(context.getString(R.string.call_case_address_tel)
				.replace("@tel", order.getPickupPhone()));

		recordHolder.extensionText.setText(context.getString(R.string.call_case_address_extension)
				.replace("@extension", order.getPickupExtension()));

		recordHolder.pickupAddressText.setText(context.getString(R.string.call_case_record_pickup_address)
				.replace("@pickupaddr", order.getPickupAddress()));

		recordHolder.deliveryAddressText.setText(context.getString(R.string.call_case_record_delivery_address)
				.replace("@deliveryaddr", order.getDeliverAddress()));

		recordHolder.packageKindText.setText(context.getString(R.string.call_case_record_package_kind)
				.replace("@packagekind", order.getCasesCategoryName()));

		recordHolder.packageNumText.setText(context.getString(R.string.call_case_record_package_num)
				.replace("@packagenum", order.getCaseNumber()));

		recordHolder.payMethodText.setText(context.getString(R.string.call_case_record_paymethod)
				.replace("@paymethod", order.getPaymentType()));

		// A memo that is empty or exactly one space shows the R.string.empty text instead. For
		// example, " " falls back to that text, while "  " (two spaces) is shown as is.
		recordHolder.memoText.setText(context.getString(R.string.call_case_record_memo)
				.replace("@memo", !order.getMemo().isEmpty() && !order.getMemo().equals(" ")
						? order.getMemo() : context.getString(R.string.empty)));

		recordHolder.memberIdText.setText(context.getString(R.string.call_case_record_member_id)
				.replace("@memberid", order.getAccount()));

		recordHolder.stateText.setText(context.getString(R.string.call_case_record_state)
				.replace("@state", order.getCargoState()));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Each findViewById below runs once per holder, and the ids must exist in
		// item_callcase_history_record or the fields stay null and binding fails.
		View itemView = LayoutUtils.inflateLayout(parent, R.layout.item_callcase_history_record, parent, false);
		RecordViewHolder holder = new RecordViewHolder(itemView);
		holder.dateText = itemView.findViewById(R.id.text_date);
		holder.telText = itemView.findViewById(R.id.text_tel);
		holder.extensionText = itemView.findViewById(R.id.text_extension);
		holder.pickupAddressText = itemView.findViewById(R.id.text_pickup_address);
		holder.deliveryAddressText = itemView.findViewById(R.id.text_delivery_address);
		holder.packageKindText = itemView.findViewById(R.id.text_package_kind);
		holder.packageNumText = itemView.findViewById(R.id.text_package_num);
		holder.payMethodText = itemView.findViewById(R.id.text_paymethod);
		holder.memoText = itemView.findViewById(R.id.text_memo);
		holder.memberIdText = itemView.findViewById(R.id.text_member_id);
		holder.stateText = itemView.findViewById(R.id.text_state);
		return holder;
	}

	public CallCaseHistoryAdapter(Context context, ArrayList<CallCaseOrder> items) {
		super(context, items);
	}
}
