/*
 * Immutable parcelable value holding a type, a name, a raw id byte array, one of three mode
 * objects, optional extensions and a tag. The constructor admits only combinations where exactly
 * one mode is non-null. equals compares every field, with rawId compared by content. writeToParcel
 * emits the eight fields under ids 1 to 8 between a begin and a finish header call, and CREATOR
 * supplies the reverse direction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class AuthenticatorSelectionCriteria extends BaseParcelable {
    /**
     * Rebuilds instances from a parcel and relies on the field ids written by writeToParcel, so
     * the two must change together.
     */
    @NonNull
    public static final Parcelable.Creator<AuthenticatorSelectionCriteria> CREATOR = new AuthenticatorSelectionCriteriaCreator();

    @NonNull
    public final String type;

    @NonNull
    public final String name;

    @NonNull
    public final byte[] rawId;

    public final AttachmentMode attachmentMode;

    public final ResidentKeyMode residentKeyMode;

    public final com.google.android.gms.fido.fido2.api.common.b_2 attestationMode;

    public final ExtensionsData extensions;

    public final String tag;

    public AuthenticatorSelectionCriteria(@NonNull String type, @NonNull String name, @NonNull byte[] rawId,
                                          AttachmentMode attachmentMode, ResidentKeyMode residentKeyMode,
                                          com.google.android.gms.fido.fido2.api.common.b_2 attestationMode,
                                          ExtensionsData extensions, String tag) {
        // Exactly one of the three modes must be set
        boolean isValid =
                (attachmentMode != null && residentKeyMode == null && attestationMode == null) ||
                (attachmentMode == null && residentKeyMode != null && attestationMode == null) ||
                (attachmentMode == null && residentKeyMode == null && attestationMode != null);
        // For example, a residentKeyMode alone with the other two modes null passes, while setting
        // both attachmentMode and residentKeyMode makes isValid false.
        Validation2.checkArgument(isValid);

        this.type = type;
        this.name = name;
        this.rawId = rawId;
        this.attachmentMode = attachmentMode;
        this.residentKeyMode = residentKeyMode;
        this.attestationMode = attestationMode;
        this.extensions = extensions;
        this.tag = tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AuthenticatorSelectionCriteria)) {
            return false;
        }
        AuthenticatorSelectionCriteria other = (AuthenticatorSelectionCriteria) obj;
        // rawId is compared by byte content through Arrays.equals, so two instances built from
        // separate but identical arrays are equal; every other field goes through
        // ObjectUtils.equal.
        return ObjectUtils.equal(type, other.type) &&
                ObjectUtils.equal(name, other.name) &&
                Arrays.equals(rawId, other.rawId) &&
                ObjectUtils.equal(attachmentMode, other.attachmentMode) &&
                ObjectUtils.equal(residentKeyMode, other.residentKeyMode) &&
                ObjectUtils.equal(attestationMode, other.attestationMode) &&
                ObjectUtils.equal(extensions, other.extensions) &&
                ObjectUtils.equal(tag, other.tag);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{type, name, rawId, residentKeyMode, attachmentMode, attestationMode, extensions, tag});
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The returned header position must reach finishObjectHeader after the last field write,
        // so a new field belongs between these two calls with a fresh id.
        int headerPos = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeString(dest, 1, this.type, false);
        ParcelWriter.writeString(dest, 2, this.name, false);
        ParcelWriter.writeByteArray(dest, 3, this.rawId, false);
        ParcelWriter.writeParcelable(dest, 4, this.attachmentMode, flags, false);
        ParcelWriter.writeParcelable(dest, 5, this.residentKeyMode, flags, false);
        ParcelWriter.writeParcelable(dest, 6, this.attestationMode, flags, false);
        ParcelWriter.writeParcelable(dest, 7, this.extensions, flags, false);
        ParcelWriter.writeString(dest, 8, this.tag, false);
        ParcelWriter.finishObjectHeader(headerPos, dest);
    }
}
