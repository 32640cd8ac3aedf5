package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.Form;

import java.util.ArrayList;

/** Row of the home screen's service forms (call now, booking types...): icon and name. */
public final class FormAdapter extends RecyclerView.Adapter<FormAdapter.FormHolder> {
    public final Context context;
    public final ArrayList<Form> forms;

    public FormAdapter(Context context, ArrayList<Form> list) {
        this.context = context;
        // A null list becomes an empty one. A given list is kept, not copied, so the caller's
        // changes show after a notify.
        this.forms = list == null ? new ArrayList<Form>() : list;
    }

    public static final class FormHolder extends RecyclerView.ViewHolder {
        public final ImageView iconImage;
        public final TextView nameText;

        public FormHolder(View view) {
            super(view);
            iconImage = (ImageView) view.findViewById(R.id.image_form);
            nameText = (TextView) view.findViewById(R.id.text_form);
        }
    }

    /**
     * Throws for a position outside the list.
     */
    public Form getItem(int position) {
        return forms.get(position);
    }

    @NonNull
    @Override
    public FormHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here, because the RecyclerView adds the row itself.
        return new FormHolder(LayoutInflater.from(context).inflate(R.layout.item_form, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FormHolder holder, int position) {
        Form form = forms.get(position);
        holder.nameText.setText(form.getName());
        // A form without a drawable hides the icon. Visibility is set both ways because holders
        // are recycled.
        if (form.getDrawable() != null) {
            holder.iconImage.setImageDrawable(form.getDrawable());
            holder.iconImage.setVisibility(View.VISIBLE);
        } else {
            holder.iconImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return forms.size();
    }
}
