package unnamed;

import android.view.View;

import com.obtetec.gettaxi.login.ActivityLoginGuide;
import com.obtetec.util.ClickableRecyclerView;

/** A tap on a login guide page turns to the next page; on the last page it closes the guide. */
public final class GuideItemClickListener implements ClickableRecyclerView.ItemClickListener {

    public final ActivityLoginGuide guide;

    public GuideItemClickListener(ActivityLoginGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // With no adapter the count is 0, so any tap closes the guide.
        int count = guide.adList.getAdapter() != null ? guide.adList.getAdapter().getItemCount() : 0;
        // The last page is count - 1, and a tap there or beyond closes the guide instead of
        // scrolling.
        if (position >= count - 1) {
            guide.finish();
        } else {
            guide.adList.smoothScrollToPosition(position + 1);
        }
    }
}
