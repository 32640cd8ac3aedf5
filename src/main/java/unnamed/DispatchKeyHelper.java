/*
 * Sends a key event on behalf of a window callback, choosing a path by platform level. From API 28
 * the given dispatcher does all the work. Below that, Activity and Dialog parents are handled by
 * hand: a menu-key shortcut or the dialog's own key listener comes first, then the window, then
 * views that captured unhandled keys, then the event's own dispatch. Reflection lookups are tried
 * once and cached in static fields, whether they succeed or not. dispatchUnhandledKeyEvent keeps
 * per-root state in a view tag, so each event is looked at once and a key capture ends when the
 * key is released.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Helper for accessing features in {@link KeyEvent} in a backwards compatible
 * fashion.
 */
public final class DispatchKeyHelper {

    /**
     * Set once the onMenuKeyEvent lookup has been tried; if the method stays null afterwards, the
     * lookup is not repeated. The method is found on the class of the first action bar seen and
     * then reused for every later one.
     */
    public static boolean sBeforeCallbackCached;
    public static Method sBeforeCallbackMethod;

    /**
     * Same one-time pattern for the dialog's private key-listener field, which stays null if the
     * field is absent.
     */
    public static boolean sFieldCached;
    public static Field sListenerField;

    /**
     * Returns true as soon as any step handles the event. A null dispatcher gives false at once,
     * on any platform level.
     */
    @SuppressLint("LambdaLast")
    public static boolean dispatchKeyEventCompat(
            SuperDispatcher superDispatcher,
            View view,
            Window.Callback parent,
            KeyEvent event) {
        if (superDispatcher == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return superDispatcher.superDispatchKeyEvent(event);
        } else { // API < 28
            if (parent instanceof Activity) {
                Activity activity = (Activity) parent;
                // Called for every key event before any handling, as Activity.dispatchKeyEvent
                // does.
                activity.onUserInteraction();
                Window window = activity.getWindow();
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    ActionBar actionBar = activity.getActionBar();
                    // Only the menu key reaches the action bar's own handler, and only when the
                    // window has the action bar feature and getActionBar is non-null.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        boolean shortcutHandled = false;

                        if (!sBeforeCallbackCached) {
                            try {
                                sBeforeCallbackMethod = actionBar.getClass().getMethod(
                                        "onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException e) {
                                // Ignore
                            }

                            sBeforeCallbackCached = true;
                        }

                        if (sBeforeCallbackMethod != null) {
                            try {
                                // A null return leaves shortcutHandled false. Reflection failures
                                // are ignored, and dispatch goes on down the normal path.
                                Object result = sBeforeCallbackMethod.invoke(actionBar, event);
                                if (result != null) {
                                    shortcutHandled = (Boolean) result;
                                }
                            } catch (IllegalAccessException | InvocationTargetException e) {
                                // give up
                            }
                        }

                        if (shortcutHandled) {
                            return true;
                        }
                    }
                }

                // Order matters: the window's view hierarchy gets the event first, then any view
                // that captured this key, and only then the activity's own key callbacks through
                // KeyEvent.dispatch.
                if (window.superDispatchKeyEvent(event)) {
                    return true;
                }
                View decor = window.getDecorView();
                if (ViewCompatHelper.dispatchUnhandledKeyEvent(decor, event)) {
                    return true;
                }
                // Without a decor view, KeyEvent.dispatch gets a null dispatcher state.
                return event.dispatch(activity, decor != null ? decor.getKeyDispatcherState() : null, activity);
            } else if (parent instanceof Dialog) {

                DialogInterface.OnKeyListener listener = null;
                Dialog dialog = (Dialog) parent;
                if (!sFieldCached) {
                    try {
                        // Reads the dialog's private listener field by reflection so that the
                        // dialog's own key listener still gets first chance at the key on this
                        // path.
                        sListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                        sListenerField.setAccessible(true);
                    } catch (NoSuchFieldException e) {
                        // Field could not be accessed
                    }
                    sFieldCached = true;
                }

                if (sListenerField != null) {
                    try {
                        listener = (DialogInterface.OnKeyListener) sListenerField.get(dialog);
                    } catch (IllegalAccessException e) {
                        // Invalid access; give up
                    }
                }

                // A listener that consumes the key stops all further dispatch, including the
                // window.
                if (listener != null && listener.onKey(dialog, event.getKeyCode(), event)) {
                    return true;
                }

                Window window = dialog.getWindow();
                if (window.superDispatchKeyEvent(event)) {
                    return true;
                }
                View decor = window.getDecorView();
                if (ViewCompatHelper.dispatchUnhandledKeyEvent(decor, event)) {
                    return true;
                }
                return event.dispatch(dialog, decor != null ? decor.getKeyDispatcherState() : null, dialog);
            } else {
                // For any other callback, a view that captured the key gets first chance and the
                // dispatcher comes second. A null view goes straight to the dispatcher.
                return view != null && ViewCompatHelper.dispatchUnhandledKeyEvent(view, event)
                        || superDispatcher.superDispatchKeyEvent(event);
            }
        }
    }

    /**
     * Sends the event to the view that captured its key code, on platforms below API 28 only.
     * Returns false on API 28 and up, and also when nothing has captured the key.
     */
    public static boolean dispatchUnhandledKeyEvent(View root,
                                                    KeyEvent event) {
        WeakHashMap<View, ViewAnimation> animations = ViewCompatHelper.animations;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return false;
        } else { // API < 28
            ArrayList<WeakReference<View>> listenerViews = ViewCompatHelper.UnhandledKeyEventManager.listenerViews;
            int tagKey = CoreIds.tag_unhandled_key_event_manager;
            // The manager is created on first use and stored as a tag on the root, so its state
            // lasts as long as the root view.
            ViewCompatHelper.UnhandledKeyEventManager manager =
                    (ViewCompatHelper.UnhandledKeyEventManager) root.getTag(tagKey);
            if (manager == null) {
                manager = new ViewCompatHelper.UnhandledKeyEventManager();
                root.setTag(tagKey, manager);
            }

            // the same event is only handled once
            Reference<?> lastEvent = manager.lastEvent;
            // If the same event object reaches this root twice, the second call returns false. The
            // event is held through a weak reference, so it is not kept alive.
            if (lastEvent != null && lastEvent.get() == event) {
                return false;
            }
            manager.lastEvent = new WeakReference<>(event);
            if (manager.capturedKeys == null) {
                manager.capturedKeys = new SparseArray<>();
            }
            SparseArray<WeakReference<View>> capturedKeys = manager.capturedKeys;

            // a key release ends the capture of that key
            WeakReference<View> captured = null;
            // On key up the capture is read and removed in one step, so the release is the last
            // event that view gets for the key. For any other action the capture stays.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                int index = capturedKeys.indexOfKey(event.getKeyCode());
                if (index >= 0) {
                    captured = capturedKeys.valueAt(index);
                    capturedKeys.removeAt(index);
                }
            }
            if (captured == null) {
                captured = capturedKeys.get(event.getKeyCode());
            }
            if (captured == null) {
                return false;
            }
            // Returns true even when the captured view has been collected or detached, so a
            // captured key is consumed rather than passed on.
            View target = captured.get();
            if (target != null && target.isAttachedToWindow()) {
                ViewCompatHelper.UnhandledKeyEventManager.dispatchToListeners(target, event);
            }
            return true;
        }
    }

    /**
     * Lets the caller supply the dispatch that this helper falls back to.
     */
    public interface SuperDispatcher {
        boolean superDispatchKeyEvent(KeyEvent event);
    }
}
