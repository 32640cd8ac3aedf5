/*
 * RecyclerView view holder that also carries an Activity, which stays null until it is assigned
 * after construction.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ActivityViewHolder extends RecyclerView.ViewHolder {
    public Activity activity;

    public ActivityViewHolder(View view) {
        super(view);
    }
}
