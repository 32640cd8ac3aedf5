package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obtetec.gettaxi.callcar.GmapMainActivity;
import com.obtetec.util.ClickableRecyclerView;

/**
 * A tap on a service of the home screen: a service with forms shows them in the form list, one
 * with only a link opens the link.
 */
public final class ServiceItemClickListener implements ClickableRecyclerView.ItemClickListener {
    public final GmapMainActivity activity;

    public ServiceItemClickListener(GmapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        if (activity.serviceAdapter == null || position < 0 || position >= activity.serviceAdapter.getItemCount()) {
            return;
        }
        ServiceItem service = activity.serviceAdapter.getItem(position);
        if (service.forms != null && !service.forms.isEmpty()) {
            activity.formAdapter = new FormAdapter(activity, service.forms);
            activity.formRecycler.setAdapter(activity.formAdapter);
            activity.formRecycler.setVisibility(View.VISIBLE);
        } else if (service.url != null && service.url.length() > 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(service.url)));
        }
    }
}
