/*
 * Rebuilds a ParcelPoint from a parcel. It reads field headers until the data position reaches the
 * end value from SafeParcelReader.A, keeps the Bundle for field id 2 and passes every other header
 * to SafeParcelReader.z.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BundleParcelCreator2 implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        Bundle bundle = null;
        
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits as the id compared below.
            char fieldId = (char) header;
            
            if (fieldId != 2) {
                SafeParcelReader.z(header, parcel);
            } else {
                bundle = SafeParcelReader.b(header, parcel);
            }
        }
        
        SafeParcelReader.l(end, parcel);
        // If no field 2 was read, the ParcelPoint gets a null bundle.
        return new ParcelPoint(bundle);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new ParcelPoint[size];
    }
}
