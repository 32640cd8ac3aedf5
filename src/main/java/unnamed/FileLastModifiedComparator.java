/*
 * Sorts files newest first by comparing the second file's modification time to the first's.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileLastModifiedComparator implements Comparator<File> {
    @Override
    public final int compare(File o1, File o2) {
        return Long.compare(o2.lastModified(), o1.lastModified());
    }
}
