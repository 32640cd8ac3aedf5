package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * After the first layout, sets the list's height so that all its rows show without scrolling,
 * then stops listening.
 */
public final class ThirdPayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ListView listView;

    public ThirdPayLayoutListener(ListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, because setting the height below causes another layout that would
        // otherwise run this again.
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured against the list's own width, so wrapped text gets its real height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        // Dividers sit only between rows: 3 rows of 48 px with 1 px dividers give 146 px.
        height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }
}
