package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.energyworldlmited.save.R;

/** Lists the company's memo options; the one picked becomes the memo of the signing form. */
public final class MemoModeClickListener implements View.OnClickListener {
    public final SigningEditFragment fragment;

    public MemoModeClickListener(SigningEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Without options the tap does nothing. MemoOptionCallback hides the button in that case
        // too.
        if (fragment.memoValues == null || fragment.memoValues.isEmpty()) {
            return;
        }
        // This snapshot is what the dialog shows, so which indexes it even if memoValues changes
        // meanwhile.
        String[] items = fragment.memoValues.toArray(new String[0]);
        new AlertDialog.Builder(fragment.activity)
                .setTitle(fragment.app.getString(R.string.note))
                .setItems(items, (dialog, which) -> {
                    // Both the kept selection and the comment field take the picked text.
                    fragment.selectedMemo = items[which];
                    fragment.editComment.setText(items[which]);
                })
                .show();
    }
}
