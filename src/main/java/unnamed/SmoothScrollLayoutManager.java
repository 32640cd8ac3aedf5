/*
 * LinearLayoutManager whose smooth scrolling uses a SpeedScroller instead of the default; the
 * constructor takes context, orientation and reverse-layout flag, as LinearLayoutManager does.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context, int i, boolean z) {
        super(context, i, z);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // The state argument is unused, and each call makes a new scroller.
        RecyclerView.SmoothScroller scroller = new SpeedScroller(recyclerView.getContext());
        scroller.setTargetPosition(i);
        startSmoothScroll(scroller);
    }
}
