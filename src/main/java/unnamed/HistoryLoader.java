/*
 * Called as a Kotlin Function0 to assemble a list of pages. When an anchor is present, it first
 * repositions the tracker around it. It then queries pages up to the tracker's limit, takes a key
 * from the page that CollectionsKt.S yields, and joins those pages with the pageFilter's output
 * for that key.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HistoryLoader implements Function0 {
    public final Anchor anchor;
    public final PageTracker tracker;
    public final PageFilter pageFilter;

    public HistoryLoader(Anchor anchor, PageTracker tracker, PageFilter pageFilter) {
        this.anchor = anchor;
        this.tracker = tracker;
        this.pageFilter = pageFilter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Anchor cursor = this.anchor;
        PageTracker tracker = this.tracker;
        if (cursor != null) {
            // update receives the anchor's index minus the limit: an anchor at index 30 with limit
            // 10 gives update(20).
            int cursorVal = tracker.indexOf(cursor);
            tracker.update(cursorVal - tracker.limit);
        }
        int limit = tracker.limit;
        Integer key = null;
        List pages = PageQueries.query(tracker, null, limit, null);
        Page firstPage = (Page) CollectionsKt.S(pages);
        // When S yields no page, key stays null, filter is called with null, and the filtered list
        // is used unchanged.
        if (firstPage != null) {
            key = firstPage.key;
        }
        List filtered = this.pageFilter.filter(key);
        if (key != null && !filtered.isEmpty()) {
            // the first filtered page is replaced by one keyed with the current key
            Object firstFiltered = CollectionsKt.L(filtered);
            Page keyPage = new Page(null, key);
            List rest = CollectionsKt.G(1, filtered);
            List combined = kotlin.collections.a.c(keyPage);
            List tail = CollectionsKt.X(combined, rest);
            filtered = tail;
        }
        List result = CollectionsKt.X(pages, filtered);
        return result;
    }
}
