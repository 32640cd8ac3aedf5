/*
 * Accepts a name only when the shared pattern matches all of it; the directory is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        Pattern pattern = com.google.android.play.core.assetpacks.r.a;
        return pattern.matcher(name).matches();
    }
}
