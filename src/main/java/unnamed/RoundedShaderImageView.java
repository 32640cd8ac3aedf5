/*
 * Image view that draws its shader-filled image as a rounded rectangle with a rounded border
 * around it. setSize places the border inside the view, and onShaderSizeChanged maps the image
 * bounds and radius into the shader's own space. onDraw draws the border first, then the image
 * through shaderMatrix. The corner radius comes from the siRadius attribute and defaults to 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public final class RoundedShaderImageView extends ShaderImageViewBase {
    /**
     * Corner radius in shader space: the view radius divided by the shader scale and rounded.
     */
    public int innerRadius;
    public final RectF innerBounds = new RectF();
    public final RectF outerBounds = new RectF();
    public int radius = 0;

    @Override // unnamed.ShaderImageViewBase
    public final void onShaderSizeChanged(int i, int i2, float f, float f2, float f3, float f4, float f5) {
        // The image bounds extend by f4 and f5 on each side. The radius is divided by f3 so that,
        // once shaderMatrix is applied, the corners match the view radius. For example, radius 15
        // with f3 of 2 gives Math.round(7.5), which is 8.
        this.innerBounds.set(-f4, -f5, ((float) i) + f4, ((float) i2) + f5);
        this.innerRadius = Math.round(((float) this.radius) / f3);
    }

    @Override // unnamed.ShaderImageViewBase
    public final void onDraw(Canvas canvas, Paint paint, Paint paint2) {
        int i = this.radius;
        canvas.drawRoundRect(this.outerBounds, (float) i, (float) i, paint2);
        // save and restore keep shaderMatrix from affecting anything drawn after the image.
        canvas.save();
        canvas.concat(this.shaderMatrix);
        int i2 = this.innerRadius;
        canvas.drawRoundRect(this.innerBounds, (float) i2, (float) i2, paint);
        canvas.restore();
    }

    @Override // unnamed.ShaderImageViewBase
    public final void initAttributes(Context context, AttributeSet attributeSet, int i) {
        super.initAttributes(context, attributeSet, i);
        // The stroke is centred on outerBounds, which setSize insets by one border width, so a
        // stroke of twice that width reaches the view edge.
        this.borderPaint.setStrokeWidth((float) (this.borderWidth * 2));
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.ShaderImageView, i, 0);
            // With no attributes, or without siRadius, the radius stays 0 and the corners are
            // square.
            this.radius = obtainStyledAttributes.getDimensionPixelSize(Styleable.ShaderImageView_siRadius, this.radius);
            obtainStyledAttributes.recycle();
        }
    }

    @Override // unnamed.ShaderImageViewBase
    public final void setSize(int i, int i2) {
        super.setSize(i, i2);
        float f = (float) this.borderWidth;
        this.outerBounds.set(f, f, ((float) this.width) - f, ((float) this.height) - f);
    }

    @Override // unnamed.ShaderImageViewBase
    public final void resetShader() {
        // Empty bounds and a zero radius make onDraw draw no image until onShaderSizeChanged runs
        // again.
        this.innerBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        this.innerRadius = 0;
    }
}
