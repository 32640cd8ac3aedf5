/*
 * Interpolation contract that also reports progress and whether it has finished.
 */
package unnamed;

public interface Easing {
  float getInterpolation(float input);

  float getProgress();

  boolean isFinished();
}
