/*
 * Immutable value object that implements Event.EventApp by returning its six constructor arguments
 * from the interface getters, with equality, hashing and a text form built from the same fields.
 * The getters map to fields whose names differ: getPackageName gives identifier, getInstallId
 * gives version, getBundleId gives displayVersion, getVersionName gives installationUuid,
 * getAppName gives developmentPlatform and getBuildId gives developmentPlatformVersion, while
 * getBuild always gives null. equals reads the other object only through these getters, so it can
 * match any Event.EventApp implementation that holds the same values.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ApplicationInfo2 extends Event.EventApp {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    public ApplicationInfo2(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    @NonNull
    public final String getPackageName() {
        return this.identifier;
    }

    @Override
    @NonNull
    public final String getInstallId() {
        return this.version;
    }

    @Override
    public final String getBundleId() {
        return this.displayVersion;
    }

    @Override
    public final EventAppBuild getBuild() {
        // No build object is ever held, so equals below also requires the other side's getBuild to
        // return null.
        return null;
    }

    @Override
    public final String getVersionName() {
        return this.installationUuid;
    }

    @Override
    public final String getAppName() {
        return this.developmentPlatform;
    }

    @Override
    public final String getBuildId() {
        return this.developmentPlatformVersion;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Event.EventApp)) {
            return false;
        }
        Event.EventApp other = (Event.EventApp) o;
        // identifier and version are dereferenced with no null check here and in hashCode, so both
        // must be non-null; the other four fields are compared null-safely.
        return this.identifier.equals(other.getPackageName())
                && this.version.equals(other.getInstallId())
                && (this.displayVersion == null ? other.getBundleId() == null : this.displayVersion.equals(other.getBundleId()))
                && other.getBuild() == null
                && (this.installationUuid == null ? other.getVersionName() == null : this.installationUuid.equals(other.getVersionName()))
                && (this.developmentPlatform == null ? other.getAppName() == null : this.developmentPlatform.equals(other.getAppName()))
                && (this.developmentPlatformVersion == null ? other.getBuildId() == null : this.developmentPlatformVersion.equals(other.getBuildId()));
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value and then XORs in one field's hash, with null
        // fields adding 0; the build is left out because it is always null. Example: if identifier
        // hashes to 5, after the first step h is 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.identifier.hashCode();
        h *= 1000003;
        h ^= this.version.hashCode();
        h *= 1000003;
        h ^= this.displayVersion == null ? 0 : this.displayVersion.hashCode();
        h *= -721379959;
        h ^= this.installationUuid == null ? 0 : this.installationUuid.hashCode();
        h *= 1000003;
        h ^= this.developmentPlatform == null ? 0 : this.developmentPlatform.hashCode();
        h *= 1000003;
        h ^= this.developmentPlatformVersion == null ? 0 : this.developmentPlatformVersion.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Application{identifier=");
        sb.append(this.identifier);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", displayVersion=");
        sb.append(this.displayVersion);
        // The organization slot is always written as the text null, because this class holds no
        // such field.
        sb.append(", organization=");
        sb.append("null");
        sb.append(", installationUuid=");
        sb.append(this.installationUuid);
        sb.append(", developmentPlatform=");
        sb.append(this.developmentPlatform);
        sb.append(", developmentPlatformVersion=");
        sb.append(this.developmentPlatformVersion);
        sb.append("}");
        return sb.toString();
    }
}
