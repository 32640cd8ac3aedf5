package unnamed;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;

/**
 * The negotiated-fare button of the signing form: lists the negotiation messages (NegoAdapter's
 * rows: route, price, company, comments; the disabled ones dimmed) and applies the one picked.
 */
public final class NegoButtonClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public NegoButtonClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // No messages means no dialog, rather than an empty picker.
        if (fragment.negoMsgs == null || fragment.negoMsgs.isEmpty()) {
            return;
        }
        ClickableRecyclerView list = new ClickableRecyclerView(fragment.activity);
        list.setLayoutManager(new LinearLayoutManager(fragment.activity));
        list.setAdapter(new NegoAdapter(fragment.activity, fragment.negoMsgs));
        AlertDialog dialog = new AlertDialog.Builder(fragment.activity)
                .setTitle(fragment.app.getString(R.string.note))
                .setView(list)
                .show();
        // Set after show so the dialog exists to be dismissed; the position indexes negoMsgs,
        // which must keep its order while the dialog is open.
        list.setOnItemClickListener((ClickableRecyclerView.ItemClickListener) (row, position) -> {
            dialog.dismiss();
            fragment.applyNegoSelection(fragment.negoMsgs.get(position), false);
        });
    }
}
