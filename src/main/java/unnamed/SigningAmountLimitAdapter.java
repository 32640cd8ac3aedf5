/*
 * RecyclerView adapter that shows one row per list item, each row a single text view holding the
 * first element of a Pair. onCreateViewHolder inflates the row and looks up the text view once,
 * caching it in the holder, so binding only sets the text.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;

public final class SigningAmountLimitAdapter extends BaseListAdapter
{
	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
	{
		ViewHolder viewHolder = (ViewHolder) holder;

		// Items must be Pairs whose first value is a CharSequence; the second value is not shown.
		Pair pair = (Pair) this.items.get(position);
		viewHolder.amountText.setText((CharSequence) pair.first);
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_signing_amount_limit, parent, false);

		ViewHolder holder = new ViewHolder(itemView);
		holder.amountText = itemView.findViewById(R.id.text_signing_amount_limit);

		return holder;
	}

	public SigningAmountLimitAdapter(Context context)
	{
		super(context);
	}

	public final class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView amountText;

		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
