/*
 * On click, copies the travel detail's work id to the clipboard as plain text and shows a short
 * toast; it does nothing when the history or its work id is null.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.History;
import com.obtetec.gettaxi.menu.MenuTravelDetail;

public final class CopyWorkIdListener implements View.OnClickListener {

    public final MenuTravelDetail menu;

    public CopyWorkIdListener(MenuTravelDetail menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        final MenuTravelDetail menu = this.menu;
        History history = menu.history;

        // These null checks guard both the clipboard write and the toast, so a missing id gives no
        // feedback at all.
        if (history != null && history.getWorkId() != null) {
            ClipboardManager cm = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = ClipData.newPlainText("text label", menu.history.getWorkId());
            cm.setPrimaryClip(data);
            Toast.makeText(menu.getApplicationContext(), menu.getString(R.string.car_coming_copy_work_id), Toast.LENGTH_SHORT).show();
        }
    }
}
