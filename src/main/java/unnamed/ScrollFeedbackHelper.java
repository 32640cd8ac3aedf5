/*
 * Picks a scroll feedback implementation once, at construction, from the device's API level. From
 * VANILLA_ICE_CREAM on, scroll limit and progress events go to the platform ScrollFeedbackProvider
 * for the given NestedScrollView. On older releases a variant that ignores them is used. Callers
 * use the feedback field without checking the version themselves.
 */
package unnamed;

import android.os.Build;
import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHelper {
	public final ScrollFeedback feedback;

	public interface ScrollFeedback {
		void onScrollLimit(int deltaX, int deltaY, int source, boolean isAtLimit);

		void onScrollProgress(int deltaX, int deltaY, int source, int limitRangeDelta);
	}

	public static final class ApiScrollFeedback implements ScrollFeedback {
		public final ScrollFeedbackProvider provider;

		public ApiScrollFeedback(NestedScrollView nestedScrollView) {
			// The platform provider is bound to this one scroll view for its lifetime.
			provider = ScrollFeedbackProvider.createProvider(nestedScrollView);
		}

		@Override
		public final void onScrollLimit(int deltaX, int deltaY, int source, boolean isAtLimit) {
			provider.onScrollLimit(deltaX, deltaY, source, isAtLimit);
		}

		@Override
		public final void onScrollProgress(int deltaX, int deltaY, int source, int limitRangeDelta) {
			provider.onScrollProgress(deltaX, deltaY, source, limitRangeDelta);
		}
	}

	/**
	 * Both methods do nothing, so feedback calls on older releases have no effect.
	 */
	public static final class NoOpScrollFeedback implements ScrollFeedback {
		@Override
		public final void onScrollLimit(int deltaX, int deltaY, int source, boolean isAtLimit) {
		}

		@Override
		public final void onScrollProgress(int deltaX, int deltaY, int source, int limitRangeDelta) {
		}
	}

	public ScrollFeedbackHelper(NestedScrollView nestedScrollView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			this.feedback = new ApiScrollFeedback(nestedScrollView);
		} else {
			this.feedback = new NoOpScrollFeedback();
		}
	}
}
