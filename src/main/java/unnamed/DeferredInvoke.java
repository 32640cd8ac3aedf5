/*
 * Wraps one call to owner.handle(target) as a Kotlin no-argument function so it can run later;
 * invoke makes the call and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredInvoke implements Function0 {
    public final EntryOwner owner;
    public final OwnedEntry target;

    public DeferredInvoke(EntryOwner owner, OwnedEntry target) {
        this.owner = owner;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.handle(this.target);
        return Unit.INSTANCE;
    }
}
