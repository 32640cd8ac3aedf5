/*
 * Abstract user record that is both parcelable and a label provider. It exposes identity fields
 * such as uid, display name, email and phone, along with provider data and ids, metadata and a
 * stored backend response. It also exposes setters and a getter for multi-factor info. Subclasses
 * supply all storage, and linking or unlinking providers returns a UserSnapshot.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.firebase_auth_api.zzahv;

import java.util.ArrayList;
import java.util.List;

public abstract class AuthUser extends BaseParcelable implements LabelProvider {
    @NonNull
    public abstract UserMetadata getMetadata();

    @NonNull
    public abstract List<? extends LabelProvider> getProviderData();

    public abstract String getUid();

    @NonNull
    public abstract String getDisplayName();

    public abstract boolean isAnonymous();

    @NonNull
    public abstract UserSnapshot linkProviders(@NonNull List providers);

    public abstract void setFirebaseResponse(@NonNull zzahv response);

    @NonNull
    public abstract UserSnapshot unlinkProviders();

    public abstract void setProviderInfo(List<FactorInfo> providerInfo);

    @NonNull
    public abstract zzahv getResponse();

    public abstract void setMultiFactors(@NonNull ArrayList multiFactors);

    @NonNull
    public abstract List<FactorInfo> getMultiFactors();

    @NonNull
    public abstract String getPhoneNumber();

    @NonNull
    public abstract String getEmail();

    public abstract List<String> getProviderIds();

}
