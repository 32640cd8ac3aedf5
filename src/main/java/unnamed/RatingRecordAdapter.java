package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.callcar.RatingRecordActivity;

import java.util.ArrayList;

/**
 * The comments already sent about one trip, newest as the server orders them: time and text.
 */
public final class RatingRecordAdapter extends RecyclerView.Adapter<RatingRecordAdapter.RecordHolder> {
    public final RatingRecordActivity activity;
    public final ArrayList<QuestionRecord> items;

    public RatingRecordAdapter(RatingRecordActivity activity, ArrayList<QuestionRecord> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_rating_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecordHolder holder, int position) {
        // The list is kept by reference, so changes to it need a notify call before they show.
        QuestionRecord record = items.get(position);
        holder.timeText.setText(record.time);
        holder.questionText.setText(record.question);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, and then no row is bound.
        return items == null ? 0 : items.size();
    }

    public static final class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView questionText;

        public RecordHolder(View itemView) {
            super(itemView);
            // findViewById returns null if item_rating_record lacks these ids.
            timeText = itemView.findViewById(R.id.text_time);
            questionText = itemView.findViewById(R.id.text_question);
        }
    }
}
