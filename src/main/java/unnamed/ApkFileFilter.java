/*
 * Filename filter for split APK files: a name passes only when it starts with the stored prefix
 * plus a hyphen and ends in ".apk".
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class ApkFileFilter implements FilenameFilter {
    public final String prefix;

    public ApkFileFilter(String str) {
        this.prefix = str;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        ApkLogger logger = SplitApkStore.logger;
        // With prefix "base", "base-x.apk" passes but "base.apk" fails; a null prefix becomes the
        // text "null" through String.valueOf.
        return str.startsWith(String.valueOf(this.prefix).concat("-")) && str.endsWith(".apk");
    }
}
