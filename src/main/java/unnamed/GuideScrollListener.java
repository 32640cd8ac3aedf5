/*
 * Watches horizontal scrolling of the guide's adList and finishes the guide activity when the view
 * lands exactly on the fifth page.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetec.gettaxi.login.ActivityLoginGuide;

public final class GuideScrollListener extends RecyclerView.OnScrollListener {
    public final ActivityLoginGuide guide;

    public GuideScrollListener(ActivityLoginGuide guide) {
        super();
        this.guide = guide;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ActivityLoginGuide guide = this.guide;
        // With a child width of 1080, offset 4320 gives remainder 0 and quotient 4, so the guide
        // closes; offset 4000 does not. The null check skips the test when the list has no child.
        int offset = guide.adList.computeHorizontalScrollOffset();
        // Close the guide once the list has been scrolled exactly onto the fifth page
        if(guide.adList.getChildAt(0) != null && offset % guide.adList.getChildAt(0).getMeasuredWidth() == 0 && offset / guide.adList.getChildAt(0).getMeasuredWidth() == 4) {
            guide.finish();
        }
    }
}
