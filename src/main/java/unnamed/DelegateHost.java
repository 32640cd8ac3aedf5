/*
 * Defers lifecycle callbacks until a delegate exists, and builds a fallback error view for Play
 * services problems. addPendingCallback runs a callback at once when the delegate is present.
 * Otherwise it queues the callback, merges any saved state and calls createDelegate with
 * delegateLifecycle as the callback object. popTo trims queued callbacks from the end by state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.LinkedList;

public abstract class DelegateHost<T extends ActivityLifecycleBridge> {
    public final DelegateLifecycle delegateLifecycle = new DelegateLifecycle(this);
    public ActivityLifecycleBridge delegate;
    public LinkedList pendingCallbacks;
    public Bundle savedState;

    public static void showPlayServicesError(@NonNull FrameLayout frameLayout) {
        PlayServicesChecker checker = PlayServicesHelper.instance;
        Context context = frameLayout.getContext();
        int resultCode = checker.getAvailabilityCode(context, PlayServicesChecker.REQUIRED_VERSION);
        String message = ErrorStrings.getErrorMessage(context, resultCode);
        String buttonText = ErrorStrings.getErrorButtonText(context, resultCode);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        // Orientation 1 is vertical, so the message sits above the optional button; -2 is
        // wrap_content for width and height.
        linearLayout.setOrientation(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        linearLayout.setLayoutParams(layoutParams);
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent resolutionIntent = checker.getResolutionIntent(context, null, resultCode);
        // A button is added only when the checker can supply a resolution intent; otherwise the
        // view shows just the message.
        if (resolutionIntent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new ResolutionClickListener(context, resolutionIntent));
        }
    }

    public abstract void createDelegate(@NonNull DelegateHostCallback<T> delegateHostCallback);

    /**
     * Removes callbacks from the tail while the last one's state is at least i; for states 1, 3, 4
     * and i = 3 this leaves only 1.
     */
    public final void popTo(int i) {
        while (!this.pendingCallbacks.isEmpty() && ((LifecycleCallback) this.pendingCallbacks.getLast()).getState() >= i) {
            this.pendingCallbacks.removeLast();
        }
    }

    public final void addPendingCallback(Bundle bundle, LifecycleCallback lifecycleCallback) {
        if (this.delegate != null) {
            lifecycleCallback.execute();
            return;
        }
        if (this.pendingCallbacks == null) {
            this.pendingCallbacks = new LinkedList();
        }
        this.pendingCallbacks.add(lifecycleCallback);
        if (bundle != null) {
            Bundle bundle2 = this.savedState;
            if (bundle2 == null) {
                // The first saved bundle is cloned, so later merges change this copy and not the
                // caller's bundle; later putAll calls overwrite keys that repeat.
                this.savedState = (Bundle) bundle.clone();
            } else {
                bundle2.putAll(bundle);
            }
        }
        createDelegate(this.delegateLifecycle);
    }
}
