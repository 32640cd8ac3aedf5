/*
 * Wraps a list of log entries as a ListSource whose equality and hash depend only on the list
 * contents.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class BatchedLogRequest extends ListSource {

    /**
     * Stored as given, and getItems hands back this same list, so later changes to it show
     * through.
     */
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    @Override // unnamed.ListSource
    @NonNull
    public final List<LogEntry> getItems() {
        return this.logRequests;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ListSource with equal items counts as equal, not only another BatchedLogRequest.
        if (obj instanceof ListSource) {
            return this.logRequests.equals(((ListSource) obj).getItems());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with a fixed odd constant; for an empty list (hash 1) this gives 1000002.
        return this.logRequests.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
