/*
 * Splits one continuous byte stream into entries and sends each entry's bytes to its destination,
 * whatever chunk sizes the caller writes. At an entry boundary, where remaining and position are
 * both zero, EntryReader parses a header. The entry then goes one of three ways: to extractor as
 * an in-memory block, to a file under outputDir, or to extractor as a header followed by payload
 * bytes tagged with their offsets. The counters remaining and position carry state from one write
 * call to the next, so bytes must arrive in stream order.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Helper class to wrap the extractor protocol around an output stream.
 *
 */
public final class AssetPackOutputStream extends OutputStream {

    public final EntryReader entryReader = new EntryReader();

    public final File outputDir;

    public final com.google.android.play.core.assetpacks.q extractor;

    public AssetEntry currentEntry;

    /**
     * Payload bytes still expected for the current file or non-file entry; zero means the entry's
     * payload is complete.
     */
    public long remaining;

    /**
     * Offset passed to extractor.d for in-memory entries; together with remaining == 0, a zero
     * here marks an entry boundary.
     */
    public long position;

    public FileOutputStream fileStream;

    public AssetPackOutputStream(File outputDir, com.google.android.play.core.assetpacks.q extractor) {
        this.outputDir = outputDir;
        this.extractor = extractor;
    }

    /**
     * Canonical paths resolve ".." and symlinks, and the appended separator stops "/data/out" from
     * matching "/data/outside". For example, entry "../x" under "/data/out" becomes "/data/x" and
     * fails the check.
     */
    private boolean isInsideOutputDir(File file) throws IOException {
        String dirPath = outputDir.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    @Override
    public final void write(int data) throws IOException {
        write(new byte[]{(byte) data}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public final void write(byte[] b, int offset, int length) throws IOException {
        while (length > 0) {
            // Only at a boundary are incoming bytes fed to EntryReader as header bytes instead of
            // payload.
            if ((remaining == 0) && (position == 0)) {
                int bytesUsed = entryReader.read(b, offset, length);

                if (bytesUsed == -1) {
                    // We need more data to parse the next entry
                    return;
                }

                offset += bytesUsed;
                length -= bytesUsed;

                currentEntry = entryReader.nextEntry();
                // position is not reset anywhere in this class, so after an in-memory entry every
                // later byte goes to extractor.d at rising offsets, and no further header is
                // parsed.
                if (currentEntry.inMemory) {
                    remaining = 0;
                    extractor.k(currentEntry.data.length, currentEntry.data);
                    position = currentEntry.data.length;
                } else if ((currentEntry.kind() == 0) && ((currentEntry.linkTarget() == null)
                        || !currentEntry.linkTarget().endsWith("/"))) {
                    // Open the file for writing
                    extractor.i(currentEntry.data);
                    File outputFile = new File(outputDir, currentEntry.path);
                    // The check runs before mkdirs and before the file is opened, so a path that
                    // escapes outputDir creates nothing on disk.
                    if (!isInsideOutputDir(outputFile)) {
                        throw new IOException("Entry path is not inside the output directory: " + currentEntry.path);
                    }
                    outputFile.getParentFile().mkdirs();
                    remaining = currentEntry.size;
                    fileStream = new FileOutputStream(outputFile);
                } else {
                    // Not a regular file: pass the header on to the extractor
                    extractor.k(currentEntry.data.length, currentEntry.data);
                    remaining = currentEntry.size;
                }
            }

            // An entry whose link target ends in "/" takes no payload bytes in this branch.
            if ((currentEntry.linkTarget() == null) || !currentEntry.linkTarget().endsWith("/")) {
                int copyAmount = currentEntry.inMemory ? length : (int)Math.min(length, remaining);
                if (currentEntry.inMemory) {
                    // In-memory entries go straight to the extractor
                    extractor.d(position, b, offset, copyAmount);
                    position += copyAmount;
                } else if (currentEntry.kind() == 0) {
                    fileStream.write(b, offset, copyAmount);
                    remaining -= copyAmount;
                    // The stream is closed after the last payload byte; a zero-size entry is
                    // opened and closed with nothing written.
                    if (remaining == 0) {
                        fileStream.close();
                    }
                } else {
                    // Other kinds: pass the bytes to the extractor at their offset after the header
                    long patchPosition = currentEntry.data.length + currentEntry.size - remaining;
                    extractor.d(patchPosition, b, offset, copyAmount);
                    remaining -= copyAmount;
                }
                offset += copyAmount;
                length -= copyAmount;
            }
        }
    }
}
