/*
 * Holds an email credential backed by either a password or an email link, plus a tenant id and a
 * link flag. writeToParcel writes these as numbered fields, and CREATOR reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class EmailAuthCredentialImpl extends TitledItem {

    public String tenantId;
    public boolean linkEnabled;

    public EmailAuthCredentialImpl(boolean linkEnabled, String email, String password, String emailLink,
            String tenantId) {
        // The email must be non-empty, and at least one of password and emailLink must be
        // non-empty. Otherwise construction throws before any field is used.
        Validation2.checkNotEmpty(email);
        this.email = email;
        if (TextUtils.isEmpty(password) && TextUtils.isEmpty(emailLink)) {
            throw new IllegalArgumentException(
                    "Cannot create an EmailAuthCredential without a password or emailLink.");
        }
        this.password = password;
        this.emailLink = emailLink;
        this.tenantId = tenantId;
        this.linkEnabled = linkEnabled;
    }

    public final String email;
    public final String password;
    public final String emailLink;

    @NonNull
    @Override
    public final String getTitle() {
        // Every instance reports the title "password", including one built with only an email
        // link.
        return "password";
    }

    @NonNull
    public static final Parcelable.Creator<EmailAuthCredentialImpl> CREATOR = new AuthCredentialCreator();

    @Override 
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The returned position must be passed to finishObjectHeader once every field has been
        // written.
        int position = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.email, false);
        ParcelWriter.writeString(parcel, 2, this.password, false);
        ParcelWriter.writeString(parcel, 3, this.emailLink, false);
        ParcelWriter.writeString(parcel, 4, this.tenantId, false);
        // The boolean is field 5, with a hand-written 4-byte header followed by an int of 1 for
        // true or 0 for false.
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.linkEnabled ? 1 : 0);
        ParcelWriter.finishObjectHeader(position, parcel);
    }
}
