/*
 * Function that, given a StateObserver, passes the e field of the stored pager state to observe
 * inside a snapshot scope and returns Unit. The read observer of the current snapshot is captured
 * before a nested snapshot is opened and is handed back to close in the finally block, so the
 * scope is closed even if observe throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerStateApplier implements Function1 {
    public final androidx.compose.foundation.pager.g pagerState;

    public PagerStateApplier(androidx.compose.foundation.pager.g pagerState) {
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        Function1 function1;
        androidx.compose.foundation.pager.g state = this.pagerState;
        StateObserver stateObserver = (StateObserver) obj;
        SnapshotManager.instance.getClass();
        SnapshotManager.Scope scope = null;
        SnapshotManager current = ((SnapshotManager.Scope) scope).current();
        if (current != null) {
            // Null when there is no current snapshot; close then receives null as well.
            function1 = current.getReadObserver();
        } else {
            function1 = null;
        }
        SnapshotManager open = ((SnapshotManager.Scope) scope).open(current);
        try {
            stateObserver.observe(state.e);
            return Unit.INSTANCE;
        } finally {
            ((SnapshotManager.Scope) scope).close(current, open, function1);
        }
    }
}
