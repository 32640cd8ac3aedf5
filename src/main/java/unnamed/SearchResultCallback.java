package unnamed;

import java.util.ArrayList;

/** Receives the receipt images found for a bill number, or null when the search failed. */
public interface SearchResultCallback {
    /**
     * Null means the search failed, so implementations must check for null before reading the
     * list.
     */
    void onResult(ArrayList<StringPair2> result);
}
