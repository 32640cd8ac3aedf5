/*
 * Clears stored sign-in state. It notifies sign-out listeners only when no API client is
 * registered.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public final class GoogleSignInHelper {
    public static final Logger4 logger = new Logger4("GoogleSignInCommon");

    public static void clearSignInState(Context context) {
        // Storage is cleared first, so it is emptied even when the check below throws.
        SignInStorage.getInstance(context).clear();
        Set set = ApiClient.clients;
        synchronized (set) {
        }
        Iterator it = set.iterator();
        // If any client is registered, this throws UnsupportedOperationException and notifySignOut
        // is never reached.
        if (it.hasNext()) {
            // signing out a registered client is not supported
            ((ApiClient) it.next()).getClass();
            throw new UnsupportedOperationException();
        }
        SignOutNotifier.notifySignOut();
    }
}
