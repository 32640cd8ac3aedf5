/*
 * Stores a received string under PxPayToken in the private BankSetting preferences. A null value
 * leaves the preferences unchanged, and the literal text "null" is stored as an empty string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PxPayTokenSaver implements ResultCallback5 {
    public final Context context;

    public PxPayTokenSaver(Activity context) {
        this.context = context;
    }

    @Override
    public final void onResult(Object value) {
        String s = (String) value;
        if (s != null) {
            boolean equals = s.equals("null");
            Context context = this.context;
            if (!equals) {
                // commit writes to disk synchronously, on the thread that delivers the result.
                context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).edit().putString("PxPayToken", s).commit();
                return;
            }
            context.getSharedPreferences("BankSetting", Context.MODE_PRIVATE).edit().putString("PxPayToken", "").commit();
        }
    }
}
