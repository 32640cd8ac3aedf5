/*
 * Immutable file entry made of a filename and a byte array, returned by getLabel and getData. It
 * is equal to any FileEntry whose label matches and whose bytes match by content. When the other
 * entry is also a NamedFileData, its contents field is read directly instead of calling getData.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class NamedFileData extends AutoSessionEventEncoder.FilesData.FileEntry {
    public final String filename;
    public final byte[] contents;

    public NamedFileData(String str, byte[] bArr) {
        this.filename = str;
        this.contents = bArr;
    }

    @Override
    @NonNull
    public final byte[] getData() {
        return this.contents;
    }

    @Override
    @NonNull
    public final String getLabel() {
        return this.filename;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AutoSessionEventEncoder.FilesData.FileEntry) {
            AutoSessionEventEncoder.FilesData.FileEntry file = (AutoSessionEventEncoder.FilesData.FileEntry) obj;
            if (this.filename.equals(file.getLabel())) {
                byte[] bArr;
                if (file instanceof NamedFileData) {
                    bArr = ((NamedFileData) file).contents;
                } else {
                    bArr = file.getData();
                }
                if (Arrays.equals(this.contents, bArr)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the filename hash and the content hash together with the multiplier 1000003, using
        // the same two fields as equals so that equal entries hash alike.
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
    }

    @Override
    public final String toString() {
        String str = this.filename;
        // Arrays.toString prints every byte, so large contents give a very long string.
        return "File{filename=" + str + ", contents=" + Arrays.toString(this.contents) + "}";
    }
}
