/*
 * Interface with two deprecated sign-in calls, each returning a Task: one yields a begin-sign-in
 * result and the other a PendingIntent.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface SignInClient {
    @Deprecated
    @NonNull
    Task<PendingIntentResult2> beginSignIn(@NonNull SignInBeginRequest request);

    @Deprecated
    @NonNull
    Task<PendingIntent> getSignInIntent(@NonNull SignInIntentRequest request);
}
