/*
 * Kotlin no-argument function whose behaviour is chosen by kind. Kind 0 builds a
 * ConversationKitEvent from the target's two fields. Any other value runs change notifications for
 * a StateObserver target: it takes the observer's lock, marks the observer as sending and calls
 * each scope's onChanged for every element in that scope's invalidated hash set. It then clears
 * the set, and repeats the whole pass while the observer reports pending changes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import zendesk.conversationkit.android.ConversationKitEvent;

public final class TaskRunner implements Function0 {
    public final int kind;
    public final Object target;

    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                zendesk.conversationkit.android.internal.e.r result = (zendesk.conversationkit.android.internal.e.r) this.target;
                zendesk.conversationkit.android.model.h model = result.a;
                String id = result.b;
                return new ConversationKitEvent.k(id, model);
            }
            default: {
                StateObserver observer = (StateObserver) this.target;
                // The whole pass is repeated while hasPendingChanges returns true, including when
                // this pass was skipped because sendingNotifications was already set.
                do {
                    synchronized (observer.lock) {
                        // If a pass is already sending, this one does nothing, so a call made from
                        // inside onChanged cannot start a nested pass.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true;
                            try {
                                ObjectVector scopes = observer.observedScopes;
                                Object[] content = scopes.content;
                                int size = scopes.size;
                                for (int i = 0; i < size; i++) {
                                    StateObserver.ScopeMap scopeMap = (StateObserver.ScopeMap) content[i];
                                    ObjectHashSet invalidated = scopeMap.invalidated;
                                    Function1<Object, Unit> onChanged = scopeMap.onChanged;
                                    Object[] elements = invalidated.elements;
                                    long[] metadata = invalidated.metadata;
                                    // metadata holds one byte per slot, eight per long. Groups 0
                                    // to lastGroup are scanned, so the final long of the array is
                                    // never read.
                                    int lastGroup = metadata.length - 2;
                                    if (lastGroup >= 0) {
                                        int group = 0;
                                        while (true) {
                                            long slots = metadata[group];
                                            // a metadata byte below 0x80 marks an occupied slot
                                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                                // Gives 8 for earlier groups and 7 for the last one.
                                                // With group == lastGroup, ~0 is -1 and -1 >>> 31 is
                                                // 1; with a negative difference such as -1, ~(-1) is
                                                // 0, which gives 8.
                                                int slotCount = 8 - (~(group - lastGroup) >>> 31);
                                                for (int slot = 0; slot < slotCount; slot++) {
                                                    // Tests the lowest byte of slots for a value below
                                                    // 128, then shifts right by 8 to reach the next
                                                    // slot. The matching element sits at index group * 8
                                                    // + slot.
                                                    if ((slots & 0xffL) < 128L) {
                                                        onChanged.invoke(elements[(group << 3) + slot]);
                                                    }
                                                    slots >>= 8;
                                                }
                                                // Only the last group has fewer than 8 slots, so the
                                                // scan stops right after it.
                                                if (slotCount != 8) {
                                                    break;
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break;
                                            }
                                            group++;
                                        }
                                    }
                                    // The set is cleared after its callbacks have run, whether or
                                    // not any element was found.
                                    invalidated.clear();
                                }
                            } finally {
                                // The flag is reset even if onChanged throws, so later passes are
                                // not blocked.
                                observer.sendingNotifications = false;
                            }
                        }
                    }
                } while (observer.hasPendingChanges());
                return Unit.INSTANCE;
            }
        }
    }
}
