/*
 * Makes a SparseArray of Parcelables parcelable. It writes the entry count, then an int array of
 * keys, then a Parcelable array of values, both in index order. The parcel constructor reads them
 * back in that same order and puts each key with the value at the same position. CREATOR passes
 * the given class loader through, or null when none is given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

public final class SparseParcelableArray extends SparseArray<Parcelable> implements Parcelable {

    public SparseParcelableArray() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        int count = size();
        int[] keys = new int[count];
        Parcelable[] values = new Parcelable[count];

        for (int i = 0; i < count; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }

        // The write order here must match the read order in the parcel constructor: count, keys,
        // values.
        dest.writeInt(count);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    public static final Creator<SparseParcelableArray> CREATOR = new ClassLoaderCreator<SparseParcelableArray>() {
        @Override
        @NonNull
        public SparseParcelableArray createFromParcel(@NonNull Parcel source,  ClassLoader loader){
            return new SparseParcelableArray(source, loader);
        }

        @Override
        public SparseParcelableArray createFromParcel(@NonNull Parcel source) {
            return new SparseParcelableArray(source, null);
        }

        @Override
        @NonNull
        public SparseParcelableArray[] newArray(int size) {
            return new SparseParcelableArray[size];
        }
    };

    public SparseParcelableArray(@NonNull Parcel source, ClassLoader loader) {
        int count = source.readInt();
        int[] keys = new int[count];
        // The count read first sizes the key array so it matches the length of the array that was
        // written.
        source.readIntArray(keys);
        Parcelable[] values = source.readParcelableArray(loader);
        for (int i = 0; i < count; i++) {
            this.put(keys[i], values[i]);
        }
    }
}
