/*
 * Draws a centered row of dots near the bottom of a RecyclerView with a LinearLayoutManager, one
 * dot per adapter item. A brighter dot for the first visible item is drawn on top and slides
 * toward the next dot as that item scrolls left. All sizes are dp values scaled by the system
 * display density, which is read once at class load.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PageIndicatorDecoration extends RecyclerView.ItemDecoration {
    public static final float density;

    static {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    public final int activeColor = -1;
    public final int bottomOffset;
    public final float dotSize;
    public final float dotSpacing;
    public final int inactiveColor = 0x66ffffff;
    public int itemCount;
    public final Paint paint;

    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public PageIndicatorDecoration() {
        this.bottomOffset = (int) (18F * PageIndicatorDecoration.density);
        this.dotSize = 3F * PageIndicatorDecoration.density;
        this.dotSpacing = 10F * PageIndicatorDecoration.density;
        this.paint = new Paint();
        // With STROKE style, a 5 dp stroke around a 1.5 dp radius covers the center, so each dot
        // shows as a filled disc 8 dp across.
        this.paint.setStrokeWidth(5F * PageIndicatorDecoration.density);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        this.itemCount = parent.getAdapter().getItemCount();
        // Example at density 2 with 3 items: dots are 6 px and gaps 20 px, so the total is 2*20 +
        // 3*6 = 58; on a 1080 px width boundsLeft is 511 and the dot centers fall at 511, 537 and
        // 563.
        float totalLength = Math.max(0, this.itemCount - 1) * this.dotSpacing + this.dotSize * this.itemCount;
        float boundsLeft = (parent.getWidth() - totalLength) / 2F;
        float boundsTop = ((float) parent.getHeight()) - ((float) this.bottomOffset);
        this.paint.setColor(this.inactiveColor);
        // setAlpha must come after setColor, because setColor replaces the alpha with the color's
        // own alpha.
        this.paint.setAlpha(0x64);
        for(int i = 0; i < itemCount; ++i) {
            c.drawCircle(((this.dotSpacing + this.dotSize) * ((float) i)) + boundsLeft, boundsTop, this.dotSize / 2F, this.paint);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if(activePosition == -1) {
            return;
        }
        View activeChild = layoutManager.findViewByPosition(activePosition);
        // share of the active page already scrolled out to the left
        float progress = (activeChild.getLeft() * -1) / ((float) activeChild.getWidth());
        // Example: a child at left -540 with width 1080 gives progress 0.5, which the curve keeps
        // at 0.5, so the active dot moves half of one 13 dp step past its item's dot.
        float interpolator = this.interpolator.getInterpolation(progress);
        this.paint.setColor(this.activeColor);
        this.paint.setAlpha(0x96);
        if(interpolator == 0F) {
            c.drawCircle(((this.dotSpacing + this.dotSize) * ((float) activePosition)) + boundsLeft, boundsTop, this.dotSize / 2F, this.paint);
            return;
        }

        float newStartX = boundsLeft + (this.dotSpacing + this.dotSize) * ((float) activePosition) + (interpolator * this.dotSpacing) + (this.dotSize * interpolator);
        c.drawCircle(newStartX, boundsTop, this.dotSize / 2F, this.paint);
    }
}
