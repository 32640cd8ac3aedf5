/*
 * Looks up string resources by name at runtime. The package name is resolved once in the
 * constructor, from the package that owns a known Play services string.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public final class StringResourceLookup {
    public final Resources resources;
    public final String packageName;

    public StringResourceLookup(@NonNull Context context) {
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.resources = resources;
        this.packageName = resources.getResourcePackageName(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
    }

    /**
     * getIdentifier returns 0 when no string resource with that name exists. In that case the
     * method returns null instead of throwing.
     */
    public final String getString(@NonNull String str) {
        int identifier = this.resources.getIdentifier(str, "string", this.packageName);
        if (identifier == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
