/*
 * Holds a fixed snapshot of an account request: the account, its scopes, the package and client
 * names, and the default SignInConfig. The scopes field stays a read-only view of the caller's
 * set. allScopes is a separate read-only copy taken at construction, so later changes to the
 * caller's set never reach it. AccountRequestBuilder only carries plain mutable fields.
 */
package unnamed;

import android.accounts.Account;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AccountRequest2 {

    public static final class AccountRequestBuilder {
        public Account account;
        public ScopeSet callbacks;
        public String name;
        public String tag;
    }

    public final Account account;
    public final Set scopes;
    public final Map apiOptions;
    public final String packageName;
    public final String clientName;
    public final SignInConfig policy;
    public final Set allScopes;
    /**
     * sessionId is the only field that can change after construction, and it starts as null.
     */
    public Integer sessionId;

    public AccountRequest2(Account account, @NonNull Set scopes, @NonNull String packageName, @NonNull String className) {
        SignInConfig futureTrigger = SignInConfig.DEFAULT;
        this.account = account;
        // A null scope set becomes the shared empty set, so allScopes is then empty too.
        this.scopes = scopes == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(scopes);
        this.apiOptions = Collections.EMPTY_MAP;
        this.packageName = packageName;
        this.clientName = className;
        this.policy = futureTrigger;
        HashSet hashSet = new HashSet(this.scopes);
        Iterator settings = this.apiOptions.values().iterator();
        if (settings.hasNext()) {
            OptionalApiSettings next = (OptionalApiSettings) settings.next();
            throw null;
        }
        this.allScopes = Collections.unmodifiableSet(hashSet);
    }
}
