/*
 * Runnable whose work is chosen by kind. Kind 0 treats the target as FirebaseMessaging and calls g
 * only when f.a() returns true. Any other kind passes the target to RippleHostView.a.
 */
package unnamed;

import androidx.compose.material.ripple.RippleHostView;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TaskRunnable7 implements Runnable {
    /**
     * Fixes the runtime type the target must have; a mismatch fails with ClassCastException when
     * run.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable7(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                if (firebaseMessaging.f.a()) {
                    firebaseMessaging.g();
                    return;
                }
                return;
            default:
                RippleHostView.a((RippleHostView) this.target);
                return;
        }
    }
}
