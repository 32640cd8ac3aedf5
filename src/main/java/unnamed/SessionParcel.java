/*
 * Parcelable record of place entries, an origin, a title, an optional credential and auth result,
 * and place links. The constructor rejects null lists, a null origin and an empty title; writing
 * stores each field under ids 1 to 6 in declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SessionParcel extends SafeParcelBase {
    public static final Parcelable.Creator<SessionParcel> CREATOR = new SessionParcelCreator();
    public final List<PlaceEntry> entries;
    public final PlaceOrigin origin;
    public final String title;
    public final ProviderCredential extra;
    public final AuthResult meta;
    public final List<PlaceLink> links;

    public SessionParcel(ArrayList entries, PlaceOrigin origin, String title, ProviderCredential extra, AuthResult meta, ArrayList links) {
        Preconditions.checkNotNull(entries);
        this.entries = entries;
        Preconditions.checkNotNull(origin);
        this.origin = origin;
        Preconditions.checkNotEmpty(title);
        this.title = title;
        // extra and meta are the only fields with no check, so either may be null.
        this.extra = extra;
        this.meta = meta;
        Preconditions.checkNotNull(links);
        this.links = links;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Every field is written between opening and closing the object header, whose start
        // position must be passed back to close it.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeTypedList(parcel, 1, this.entries, false);
        ParcelWriter.writeParcelable(parcel, 2, this.origin, flags, false);
        ParcelWriter.writeString(parcel, 3, this.title, false);
        ParcelWriter.writeParcelable(parcel, 4, this.extra, flags, false);
        ParcelWriter.writeParcelable(parcel, 5, this.meta, flags, false);
        ParcelWriter.writeTypedList(parcel, 6, this.links, false);
        ParcelWriter.finishObjectHeader(beginObjectHeader, parcel);
    }
}
