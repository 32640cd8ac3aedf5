/*
 * Immutable holder that bundles four collaborators: an auth provider, a token provider, and two
 * factories yielding config and session info. All fields are final, set once in the constructor,
 * and marked non-null there.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class AuthDependencies {
    public final AuthProvider firstProvider;
    public final TokenProvider secondProvider;
    public final Provider3<ConfigInfo> primaryFactory;
    public final Provider3<SessionInfo> secondaryFactory;

    public AuthDependencies(@NonNull AuthProvider firstProvider, @NonNull TokenProvider secondProvider, @NonNull Provider3<ConfigInfo> primaryFactory, @NonNull Provider3<SessionInfo> secondaryFactory) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.primaryFactory = primaryFactory;
        this.secondaryFactory = secondaryFactory;
    }
}
