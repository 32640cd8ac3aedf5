/*
 * Runs one of two actions on a stored target, chosen by kind: 0 calls ComponentActivity.o on it,
 * and any other kind calls n on it as a Toolbar. The target must have the type its kind expects,
 * or the cast fails when run.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ComponentActivity.o((ComponentActivity) this.target);
                return;
            default:
                ((Toolbar) this.target).n();
                return;
        }
    }
}
