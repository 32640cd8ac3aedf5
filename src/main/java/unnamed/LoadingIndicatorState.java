/*
 * Holds the animated values of a loading indicator and maps them onto a shared shape state and a
 * drawable. Animators drive two properties. ROTATION_PROPERTY sets the rotation and also blends
 * between two adjacent spec colors, and ANIMATION_FRACTION_PROPERTY sets the fraction, from which
 * an angle is derived. Each setter writes into colorState and invalidates the drawable if one is
 * attached, so colorState and spec must be set before any animation runs.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.Property;

import androidx.annotation.NonNull;

import com.google.android.material.loadingindicator.LoadingIndicatorSpec;

public final class LoadingIndicatorState {

  public static final FloatAccessor ROTATION_PROPERTY =
      new FloatAccessor(0) {
        @Override
        public float getValue(Object object) {
          return ((LoadingIndicatorState) object).rotation;
        }

        @Override
        public void setValue(float value, Object object) {
          ((LoadingIndicatorState) object).applyRotation(value);
        }
      };

  public static final Property<LoadingIndicatorState, Float> ANIMATION_FRACTION_PROPERTY =
      new Property<LoadingIndicatorState, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LoadingIndicatorState object) {
          return object.animationFraction;
        }

        @Override
        public void set(LoadingIndicatorState object, Float value) {
          object.animationFraction = value;

          // The fraction is quantized to steps of 1/650: for example, 0.5 gives 325 and then 0.5
          // again, and a full 1.0 wraps to 0 so the end of a cycle matches its start.
          int fraction = (int) (object.animationFraction * 650.0F);
          float segmentOffset = object.segmentIndex - 1;
          float rotationOffset = object.rotation - segmentOffset;
          float colorInterpolation = fraction / 650.0F;
          if (colorInterpolation == 1.0F) {
            colorInterpolation = 0.0F;
          }

          float rotationEffect = rotationOffset * 90.0F;
          // Example: segmentIndex 2, rotation 1.25 and fraction 0.5 give segment offset 1 and
          // rotation offset 0.25, so 22.5 + 25 + 140 = 187.5; Java's % keeps the sign, so a
          // negative sum stays negative after the modulo.
          float baseHueEffect = colorInterpolation * 50.0F + segmentOffset * 140.0F;
          float targetHue = rotationEffect + baseHueEffect;
          object.colorState.y = targetHue % 360.0f;

          if (object.drawable != null) {
            object.drawable.invalidateSelf();
          }
        }
      };

  public float rotation = 0;
  public float animationFraction = 0;

  public ShapeDrawingDelegate.ShapeState colorState;
  public int segmentIndex;
  public ObjectAnimator animator;
  public IndicatorAnimation indicatorState;

  @NonNull
  public LoadingIndicatorSpec spec;

  public IndicatorDrawable drawable;

  /**
   * Segment k (segmentIndex k+1) blends colors k and k+1, taken modulo the palette size, at the
   * part of value beyond k clamped to 0..1. Example: segmentIndex 1 and three colors with value
   * 0.4 blend colors 0 and 1 at ratio 0.4, while value 1.7 clamps to 1 and yields color 1. The
   * palette size is used as a modulus, so the spec needs at least one color.
   */
  public final void applyRotation(float value) {
    rotation = value;
    colorState.x = value;
    int startSegment = segmentIndex - 1;
    int numColors = spec.indicatorColors.length;
    int startColor = startSegment % numColors;
    int endColor = (startColor + 1) % numColors;
    
    int colorStart = spec.indicatorColors[startColor];
    int colorEnd = spec.indicatorColors[endColor];
    float segmentProgress = value - startSegment;
    float ratio = MathUtils.clamp(segmentProgress, 0.0F, 1.0F);
    int interpolatedColor = ColorBlend.evaluate(ratio, colorStart, colorEnd);
    colorState.index = interpolatedColor;

    if (drawable != null) {
      drawable.invalidateSelf();
    }
  }
}
