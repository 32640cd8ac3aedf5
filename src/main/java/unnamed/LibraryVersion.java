/*
 * Immutable pair of library name and version with value equality. equals, hashCode and toString
 * all read both fields directly.
 */
package unnamed;

public final class LibraryVersion extends AbstractLibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // A null version throws NullPointerException("Null version"). libraryName is stored
        // unchecked, yet equals and hashCode call methods on it, so pass a non-null name.
        if (str2 != null) {
            this.version = str2;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override // unnamed.AbstractLibraryVersion
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override // unnamed.AbstractLibraryVersion
    public String getVersion() {
        return this.version;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AbstractLibraryVersion with the same name and version counts as equal, read through
        // its getters.
        if (obj instanceof AbstractLibraryVersion) {
            AbstractLibraryVersion other = (AbstractLibraryVersion) obj;
            if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Computed as (h(name) ^ 1000003) * 1000003 ^ h(version), so objects that are equal give
        // the same hash.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return StringBuilderUtil.appendTail(builder, this.version, "}");
    }
}
