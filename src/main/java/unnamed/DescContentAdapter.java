package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.BookingTour;

import java.util.ArrayList;

/**
 * The description sections of a tour: each row is a title and its text, in the colours and sizes
 * the tour data gives; a missing or unreadable colour or a size of 0 keeps the layout's own.
 */
public final class DescContentAdapter extends RecyclerView.Adapter<DescContentAdapter.DescViewHolder> {
    public final Context context;
    public final ArrayList<BookingTour.DescContent> items;

    public DescContentAdapter(Context context, ArrayList<BookingTour.DescContent> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public final DescViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This inflates with the parent, so the row's layout params apply, but attaching is left
        // to the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_tour_desc_content, parent, false);
        return new DescViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull DescViewHolder holder, int position) {
        BookingTour.DescContent content = this.items.get(position);
        // The title and the content are styled separately, each with its own colour and size.
        style(holder.titleText, content.getTitle(), content.getTitleColor(), content.getTitleSize());
        style(holder.contentText, content.getContent(), content.getContentColor(), content.getContentSize());
    }

    private static void style(TextView view, String text, String color, int size) {
        // The text is always set, even when the colour or size is left as it is.
        view.setText(text);
        // A null or empty colour keeps the current one.
        if (color != null && color.length() > 0) {
            try {
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws on
                // anything else.
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
                // An unreadable colour keeps the layout's colour.
            }
        }
        if (size > 0) {
            // The size is in sp, for example 14 gives 14sp. Zero or a negative size is ignored.
            view.setTextSize(size);
        }
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows.
        return this.items != null ? this.items.size() : 0;
    }

    public static final class DescViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView contentText;

        public DescViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.text_title);
            this.contentText = itemView.findViewById(R.id.text_content);
        }
    }
}
