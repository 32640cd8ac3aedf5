package unnamed;

import android.view.View;
import android.widget.SimpleAdapter;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.menu.MenuPaySigningAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the authorisations loaded by AuthStatusTask: one row per company with its status, the
 * "none" text when the list is empty, and the no-response dialog when loading failed.
 */
public final class AuthStatusCallback implements ResultCallback5 {
    public final MenuPaySigningAuth activity;

    public AuthStatusCallback(MenuPaySigningAuth activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object result) {
        // Dismissed first, even when the screen is gone, so the progress dialog never outlives the
        // load.
        DialogHelper.dismissProgressDialog();
        // A finishing or destroyed screen gets no view changes and no dialog.
        if (activity.isFinishing() || activity.isActivityDestroyed()) {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<AuthStatusItem> items = (ArrayList<AuthStatusItem>) result;
        // Null means the load failed, unlike an empty list, which means no authorisations.
        if (items == null) {
            DialogHelper.showDialogForResult(activity, activity.app.getString(R.string.note),
                    activity.app.getString(R.string.no_resp), activity.app.getString(R.string.ok), new DismissListener());
            return;
        }
        if (items.isEmpty()) {
            activity.listAuth.setVisibility(View.GONE);
            activity.textNoneSigning.setVisibility(View.VISIBLE);
            return;
        }
        List<Map<String, String>> rows = new ArrayList<>(items.size());
        for (AuthStatusItem item : items) {
            Map<String, String> row = new HashMap<>(2);
            row.put("name", item.comName);
            // Shows the bill type in parentheses when present, e.g. "approved (monthly)". A null
            // or empty bill type shows the status alone.
            row.put("status", item.billType != null && item.billType.length() > 0
                    ? item.authStatus + " (" + item.billType + ")" : item.authStatus);
            rows.add(row);
        }
        // The keys name and status fill text1 and text2 of the two-line row.
        activity.listAuth.setAdapter(new SimpleAdapter(activity, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "status"}, new int[]{android.R.id.text1, android.R.id.text2}));
        activity.textNoneSigning.setVisibility(View.GONE);
        activity.listAuth.setVisibility(View.VISIBLE);
    }
}
