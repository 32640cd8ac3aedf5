/*
 * Forwards the view's animation start and end to an optional listener after the superclass handles
 * them, passing the current animation. Also replaces setBackgroundColor so that it tints the paint
 * of a shape background rather than setting a new drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * An ImageView that reports its animation start and end to a listener.
 */
public final class AnimatedImageView extends ImageView {
    /**
     * Optional: while null, start and end go unreported.
     */
    public Animation.AnimationListener animationListener;

    public AnimatedImageView(Context context) {
        super(context);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored; other backgrounds stay unchanged.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable)getBackground()).getPaint().setColor(color);
        }
    }

    @Override
    public void onAnimationEnd() {
        // The superclass runs first, so the listener sees the view after its own end handling.
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(this.getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds nothing; measuring is left to ImageView.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
