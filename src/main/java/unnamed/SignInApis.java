/*
 * Creates once, at class initialization, the shared ApiBase for Google sign-in, named
 * Auth.GOOGLE_SIGN_IN_API and built with a SignInClientBuilder and a fresh ApiBase.Key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInApis {

    @NonNull
    public static final ApiBase<GoogleSignInOptions> googleSignInApi;

    static {
        new ApiBase.Key<>();
        ApiBase.Key clientKey = new ApiBase.Key<>();
        AuthClientBuilder custom_callbacks = new AuthClientBuilder();
        SignInClientBuilder custom_calbacks = new SignInClientBuilder();
        ApiBase<ProxyOptions> ApiDefaultCustomApiOptions = ApiDefaults.DEFAULT_OPTIONS;
        googleSignInApi = new ApiBase<>("Auth.GOOGLE_SIGN_IN_API", custom_calbacks, clientKey);
    }
}
