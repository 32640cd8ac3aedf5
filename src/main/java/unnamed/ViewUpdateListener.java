/*
 * Forwards each animation frame to a ViewUpdater once per target view, so a single ValueAnimator
 * can drive several views with the same update logic. create pairs the views with a
 * MultiCallbackHandler as the updater, and the views array is used in the order it was passed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final View[] views;
  public final ViewUpdater listener;

  @SuppressLint("LambdaLast") // Suppress Lint warning for ViewUpdater argument
  public ViewUpdateListener(@NonNull ViewUpdater listener, @NonNull View... views) {
    this.listener = listener;
    this.views = views;
  }

  @NonNull
  public static ViewUpdateListener create(@NonNull View... views) {
    return new ViewUpdateListener(new MultiCallbackHandler(), views);
  }

  @Override
  public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
    // An empty views array turns each frame into a no-op.
    for (View view : views) {
      listener.updateView(animation, view);
    }
  }

  public interface ViewUpdater {
    void updateView(@NonNull ValueAnimator animation, @NonNull View view);
  }
}
