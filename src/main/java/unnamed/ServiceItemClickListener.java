package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.util.ClickableRecyclerView;

import java.util.concurrent.Executors;

/**
 * A tap on a service of the home screen: the call case service ("fex") opens the call case, a
 * service with forms shows them in the form list, one with only a link opens the link.
 */
public final class ServiceItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final GmapMainActivity activity;

    public ServiceItemClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // A stale or out-of-range tap does nothing.
        if (activity.serviceAdapter == null || position < 0 || position >= activity.serviceAdapter.getItemCount()) {
            return;
        }
        ServiceItem service = activity.serviceAdapter.getItem(position);
        // The code is checked first, so "fex" opens the call case even when it also has forms or a
        // link.
        if ("fex".equals(service.code)) {
            openCallCase(activity);
        } else if (service.forms != null && !service.forms.isEmpty()) {
            // Each tap makes a new adapter, replacing the forms shown before.
            activity.formAdapter = new FormAdapter(activity, service.forms);
            activity.formRecycler.setAdapter(activity.formAdapter);
            activity.formRecycler.setVisibility(View.VISIBLE);
        } else if (service.url != null && service.url.length() > 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(service.url)));
        }
    }

    /**
     * The call case service: an account that an earlier login stored logs in at once (the
     * home's loginStateCallback opens the call case screens), else the call case login opens.
     */
    public static void openCallCase(GmapMainActivity activity) {
        // Credentials are read again on each tap, so a newer stored login takes effect.
        activity.preferences = activity.getSharedPreferences("CallCase", Context.MODE_PRIVATE);
        activity.callCaseAccount = activity.preferences.getString("callCaseAccount", "");
        activity.callCasePassword = activity.preferences.getString("callCasePassword", "");
        activity.callCaseExtension = activity.preferences.getString("callCaseExt", "");
        // The extension may be empty. Only the account and the password are needed to skip the
        // login screen.
        if (activity.callCaseAccount.length() == 0 || activity.callCasePassword.length() == 0) {
            GmapMainActivity.startCallCaseLogin(activity, null);
            return;
        }
        CallCaseLoginTask task = new CallCaseLoginTask(activity.loginStateCallback);
        // Each call runs the login on its own single-thread executor.
        task.executeOnExecutor(Executors.newSingleThreadExecutor(),
                task.new Params(activity.callCaseAccount, activity.callCasePassword, activity.callCaseExtension));
    }
}
