/*
 * Scroll listener that loads more records when the user scrolls down to the end of the point
 * record list, picking the loader from the activity's current mode.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtetec.gettaxi.mPoint.ActivityPointRecord;

public final class PointRecordScrollListener extends RecyclerView.OnScrollListener {
    public final ActivityPointRecord activity;

    public PointRecordScrollListener(ActivityPointRecord activityPointRecord) {
        this.activity = activityPointRecord;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls count, and canScrollVertically(1) being false means no content is
        // left below, so each downward scroll event at the bottom starts a load.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            ActivityPointRecord activityPointRecord = this.activity;
            // Load the next page for the currently shown record type
            // Modes other than "0" (points) and "2" (signing) trigger no load.
            if ("0".equals(activityPointRecord.mode)) {
                activityPointRecord.loadPointRecords();
            } else if ("2".equals(activityPointRecord.mode)) {
                activityPointRecord.loadSigningRecords();
            }
        }
    }
}
