/*
 * Static helpers that read the google_app_id string resource and do a parallel-array lookup. The
 * class also supplies a boxed flag from the measurement library through isEnabled.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzpi;

public final class GoogleAppIdProvider implements ValueSupplier {
    public static final GoogleAppIdProvider INSTANCE = new GoogleAppIdProvider();

    public static String getGoogleAppId(Context context, String str) {
        Validation2.checkNotNull(context);
        Resources resources = context.getResources();
        // The resource is looked up in the package named by str. When str is null or empty, the
        // name from PackageNameResolver.resolve is used instead.
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(str) ? PackageNameResolver.resolve(context) : str);
        // getIdentifier returns 0 when no such resource exists, and null is returned in that case.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException unused) {
            return null;
        }
    }

    /**
     * Returns the strArr2 entry at the first index where strArr matches str, with null matching
     * null. Only indexes below the shorter length are checked. Example: str "b", keys {a,b,c},
     * values {1,2} gives 2; str "c" gives null.
     */
    public static String lookupValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if ((str == null && str2 == null) || (str != null && str.equals(str2))) {
                return strArr2[i];
            }
        }
        return null;
    }

    @Override // unnamed.ValueSupplier
    public Object isEnabled() {
        return new Boolean(zzpi.zzb());
    }
}
