/*
 * When run, it treats the owner's target as the measurement service and builds an event parcel
 * from the origin field and the bundle, using source "auto", the current wall-clock time and a
 * false flag. It requires a non-null parcel and then passes it to the service together with the
 * eventName field.
 */
package unnamed;

import android.os.Bundle;

public final class EventDispatchTask implements Runnable {
    public final String eventName;
    public final String origin;
    public final Bundle params;
    public final TokenResult owner;

    public EventDispatchTask(TokenResult owner, String origin, String eventName, Bundle params) {
        this.eventName = origin;
        this.origin = eventName;
        this.params = params;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.google.android.gms.measurement.internal.d service = (com.google.android.gms.measurement.internal.d) this.owner.target;
        EventParcelFactory factory = service.i0();
        String str = this.origin;
        ((AppClock) service.zzaZ()).getClass();
        ParcelData parcelData = factory.createEventParcel(str, this.params, "auto", System.currentTimeMillis(), false);
        NullChecks.checkNotNull(parcelData);
        service.f(this.eventName, parcelData);
    }
}
