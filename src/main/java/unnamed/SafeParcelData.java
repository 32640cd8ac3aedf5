/*
 * Holds a version, a name and a list of items, and writes them to a parcel as fields 1, 2 and 3
 * inside an object header. The map constructor fixes the version at 1 and turns each map entry
 * into a PayloadItem.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

public final class SafeParcelData extends BaseParcelable
{
        public static final Parcelable.Creator<SafeParcelData> CREATOR = new CompoundCreator();

        public final int version;
        public final String name;
        public final ArrayList items;

        public SafeParcelData(int version, String name, ArrayList items)
        {
                this.version = version;
                this.name = name;
                this.items = items;
        }

        public SafeParcelData(String name, Map items)
        {
                this.version = 1;

                this.name = name;

                ArrayList list;
                if(items==null)
                        list = null;
                else
                {
                        list = new ArrayList();
                        // Keys must be Strings and values FieldResponse.Field, or the casts throw;
                        // item order follows the map's key iteration order.
                        for(Object key : items.keySet())
                                list.add(new PayloadItem((FieldResponse.Field) items.get(key), (String) key));
                }
                this.items = list;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags)
        {
                // The start position returned here is passed to finishObjectHeader only after
                // every field is written, so the two calls must enclose all field writes.
                int start = ParcelWriter.beginObjectHeader(20293, parcel);

                ParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(this.version);
                ParcelWriter.writeString(parcel, 2, this.name, false);
                ParcelWriter.writeTypedList(parcel, 3, this.items, false);

                ParcelWriter.finishObjectHeader(start, parcel);
        }
}
