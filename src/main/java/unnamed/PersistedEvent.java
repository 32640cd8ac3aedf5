/*
 * Immutable value that pairs a long id with a transport context and an event. CacheEntry's size,
 * value and key getters return these three values.
 */
package unnamed;

public final class PersistedEvent extends CacheEntry {

    public final long id;
    public final CacheValue transportContext;
    public final CacheKey event;

    /**
     * Both objects are required. transportContext is checked first, so when both are null the
     * exception message names it.
     */
    public PersistedEvent(long id, CacheValue transportContext, CacheKey event){
        this.id = id;
        if (transportContext != null) {
            this.transportContext = transportContext;
            if (event != null) {
                this.event = event;
            } else {
                throw new NullPointerException("Null event");
            }
        } else {
            throw new NullPointerException("Null transportContext");
        }
    }

    @Override
    public final long getSize() {
        return this.id;
    }

    @Override
    public final CacheValue getValue() {
        return this.transportContext;
    }

    @Override
    public final CacheKey getKey() {
        return this.event;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (obj instanceof CacheEntry) {
            CacheEntry to = (CacheEntry) obj;
            // Matches any CacheEntry whose three getters return equal values, not only another
            // PersistedEvent.
            return this.id == to.getSize() && this.transportContext.equals(to.getValue()) && this.event.equals(to.getKey());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The long id is folded to an int by xoring its high and low halves: id 0x100000005 gives
        // 1 ^ 5 = 4. The hashes of the two objects are then mixed in by multiplying by 1000003 and
        // xoring.
        return (((((int) (this.id >>> 32 ^ this.id)) ^ 0xF4243) * 1000003) ^ this.transportContext.hashCode()) * 1000003 ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
