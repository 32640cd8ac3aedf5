package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.assetpacks.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs when an asset pack list request succeeds, and deletes files from storage that are no longer
 * needed.
 */
public final class StaleFileDeleter implements OnSuccessListener {
    public final b_2 storage;

    public StaleFileDeleter(b_2 storage) {
        this.storage = storage;
    }

    // Deletes every stored file whose name is not in the result list and whose version differs from the current one.
    @Override
    public final void onSuccess(Object obj) {
        // The result is expected to be a List of pack names; any other type fails with
        // ClassCastException.
        List list = (List) obj;
        b_2 storage = this.storage;
        int currentVersion = storage.b.a();
        for (File file : (ArrayList<File>) storage.e()) {
            // A file is kept if its name is listed or if it matches the current version; it is
            // deleted only when both checks fail.
            if (!list.contains(file.getName()) && b_2.b(file) != currentVersion) {
                b_2.f(file);
            }
        }
    }
}
