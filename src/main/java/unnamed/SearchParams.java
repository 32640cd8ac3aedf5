/*
 * Immutable parcelable value holding a name, a point, an origin and a time in milliseconds;
 * ParcelDataCreator both writes the parcel and, as CREATOR, reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SearchParams extends BaseParcelable {
    public static final Parcelable.Creator<SearchParams> CREATOR = new ParcelDataCreator();
    public final String name;
    public final ParcelPoint params;
    public final String origin;
    public final long timeMillis;

    public SearchParams(String name, ParcelPoint params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }

    /**
     * Copies the other value's fields, sharing the same params object, and replaces only the time.
     */
    public SearchParams(SearchParams parcel, long timeMillis) {
        vk7.h(parcel);
        this.name = parcel.name;
        this.params = parcel.params;
        this.origin = parcel.origin;
        this.timeMillis = timeMillis;
    }

    @Override
    public final String toString() {
        String params = String.valueOf(this.params);
        String origin = this.origin;
        int originLength = String.valueOf(origin).length();
        String name = this.name;
        int nameLength = String.valueOf(name).length();
        int paramsLength = params.length();
        // The capacity counts the labels, "origin=" and ",name=" making 13 characters and
        // ",params=" 8, plus each value's text, a null value counting as the four letters of
        // "null".
        StringBuilder builder = new StringBuilder(originLength + 13 + nameLength + 8 + paramsLength);
        LabelAppender.appendPairs(builder, "origin=", origin, ",name=", name);
        return BuilderUtils.appendAndToString(builder, ",params=", params);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelDataCreator.writeToParcel(this, dest, flags);
    }
}
