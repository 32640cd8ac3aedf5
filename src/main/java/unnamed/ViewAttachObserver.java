/*
 * Effect body that shares one window-insets listener among several users of a view. The shared
 * InsetsHolder counts its users in accessCount, every call increments it, and each call returns an
 * InsetsReleaseEffect for the same holder and view.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public final class ViewAttachObserver implements Function1 {

    public final InsetsHolder owner;
    public final View view;

    public ViewAttachObserver(InsetsHolder lifecycleOwner, View view) {
        this.owner = lifecycleOwner;
        this.view = view;
    }

    @Override
    public final Object invoke(Object arg) {
        EffectScope scope = (EffectScope) arg;
        InsetsHolder lifecycleOwner = owner;
        InsetsListener hook = lifecycleOwner.insetsListener;
        int attachCount = lifecycleOwner.accessCount;
        View view = this.view;
        // Only the first user installs the listeners on the view
        if (attachCount == 0) {
            WeakHashMap<View, PropertyAnimatorRef> weakHashMap = ViewSupport.animatorMap;
            ViewSupport.impl.setInsetsListener(view, hook);
            // The listener is installed after any earlier insets dispatch, so a view already in a
            // window requests insets again for them to reach it.
            if (view.isAttachedToWindow()) {
                view.requestApplyInsets();
            }

            view.addOnAttachStateChangeListener(hook);
            ViewSupport.setInsetsAnimationCallback(view, hook);
        }
        ++lifecycleOwner.accessCount;
        return new InsetsReleaseEffect(lifecycleOwner, view);
    }
}
