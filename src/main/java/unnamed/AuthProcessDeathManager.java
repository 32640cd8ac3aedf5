/*
 * Singleton whose construction makes sure the shared FirebaseAuthInstance exists and keeps a
 * reference to the FirebaseAuthHelper singleton. loadState then opens the activity's preferences
 * file with the Firebase process-death name and passes it to the helper's static reader.
 */
package unnamed;

import android.content.SharedPreferences;

public final class AuthProcessDeathManager {
    public static final AuthProcessDeathManager INSTANCE = new AuthProcessDeathManager();

    public final FirebaseAuthHelper helper;

    public AuthProcessDeathManager() {
        FirebaseAuthHelper firebaseAuthHelper = FirebaseAuthHelper.INSTANCE;

        // The shared instance is created only when still null, so later constructions reuse it.
        if (FirebaseAuthInstance.instance == null) {
            FirebaseAuthInstance.instance = new FirebaseAuthInstance();
        }
        this.helper = firebaseAuthHelper;
    }

    public final void loadState(androidx.fragment.app.d activity) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0);
        FirebaseAuthHelper.readPreferences(sharedPreferences);
    }
}
