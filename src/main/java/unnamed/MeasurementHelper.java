/*
 * Returns item i2 of the list after handing the zzbk's name, index i and the list to zzh.zza. An
 * out-of-range i2 throws IndexOutOfBoundsException.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;

import java.util.List;

public final class MeasurementHelper {
    public static Object getListItem(zzbk zzbk, int i, List list, int i2) {
        String name = zzbk.name();
        zzh.zza(name, i, list);
        return list.get(i2);
    }
}
