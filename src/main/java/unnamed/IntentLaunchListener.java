package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On task completion, whether it succeeded or failed, passes the stored intent to
 * IntentCompletion.complete without inspecting the task.
 */
public final class IntentLaunchListener implements OnCompleteListener {
    public final Intent intent;

    public IntentLaunchListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onComplete(Task task) {
        IntentCompletion.complete(this.intent);
    }
}
