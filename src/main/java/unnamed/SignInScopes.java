/*
 * Holds CLIENT_BUILDER, a SignInClientBuilder created once when the class is first initialized.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class SignInScopes {
    public static final SignInClientBuilder CLIENT_BUILDER;

    static {
        new ApiBase.ClientKey<>();
        new ApiBase.ClientKey<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        new AuthClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
