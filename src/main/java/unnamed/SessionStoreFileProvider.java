package unnamed;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * On each invoke, resolves the session data-store file under the context's data-store directory
 * and passes it to DataStoreFileChecks.check before returning it.
 */
public final class SessionStoreFileProvider implements Function0 {
    public final Context context;

    public SessionStoreFileProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        File result = DataStoreFiles.get(this.context, "firebaseSessions/sessionDataStore.data");
        DataStoreFileChecks.check(result);
        return result;
    }
}
