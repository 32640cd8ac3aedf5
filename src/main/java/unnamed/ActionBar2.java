/*
 * Defines an abstract action bar contract. Four methods are abstract: adding and removing
 * menu-visibility listeners, reading the navigation mode and invalidating the menu. The other
 * methods are defaults that return false or null or do nothing, so a subclass overrides only what
 * it supports. Nested types supply layout params that carry a gravity, a deprecated tab contract
 * and a menu-visibility callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActionBar2 {
    public abstract void addOnMenuVisibilityListener(OnMenuVisibilityListener listener);

    public boolean collapseActionView() {
        return false;
    }

    public abstract int getNavigationMode();

    /**
     * Returns null unless overridden, so callers must handle a missing themed context.
     */
    public Context getThemedContext() {
        return null;
    }

    public boolean hasExpandedActionView() {
        return false;
    }

    public abstract void invalidateMenu();

    public boolean isOverflowShowing() {
        return false;
    }

    public boolean isTitleTruncated() {
        return false;
    }

    public void onConfigurationChanged() {
    }

    public void onDestroy() {
    }

    public boolean onKeyShortcut(int i, KeyEvent keyEvent) {
        return false;
    }

    public boolean onMenuKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public abstract void removeOnMenuVisibilityListener(OnMenuVisibilityListener listener);

    public void setDefaultDisplayHomeAsUpEnabled(boolean z) {
    }

    public void setHomeButtonEnabled(boolean z) {
    }

    public void setShowHideAnimationEnabled(boolean z) {
    }

    public void setWindowTitle(CharSequence title) {
    }

    /**
     * Returns null by default, which means no action mode was started.
     */
    public ActionModeHandle startActionMode(ActionModeHost.Callback callback) {
        return null;
    }

    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
        /**
         * Zero matches Android's Gravity.NO_GRAVITY and stays the value unless the copy
         * constructor brings one over.
         */
        public int gravity = 0;

        /**
         * The margin copy constructor copies only size and margins, so gravity is copied by hand.
         */
        public ActionBarLayoutParams(ActionBarLayoutParams actionBarLayoutParams) {
            super(actionBarLayoutParams);
            this.gravity = actionBarLayoutParams.gravity;
        }

        /**
         * Java picks an overload by static type, so an ActionBarLayoutParams passed here as a
         * plain ViewGroup.LayoutParams loses its gravity, which stays 0.
         */
        public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public ActionBarLayoutParams(int i, int i2) {
            super(i, i2);
        }

        /**
         * Only size and margins come from the attributes; gravity is not read and stays 0.
         */
        public ActionBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    @Deprecated
    public static abstract class ActionBarTab {
        public abstract CharSequence getContentDescription();

        public abstract View getCustomView();

        public abstract Drawable getIcon();

        public abstract CharSequence getText();

        public abstract void select();
    }

    public interface OnMenuVisibilityListener {
        void onMenuVisibilityChanged();
    }
}
