/*
 * Wraps decoded token claims in a TokenResult. Decoding failures are logged and produce an empty
 * claims map instead of propagating.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaao;

import java.util.HashMap;
import java.util.Map;

public final class GetTokenResultFactory {
    public static final Logger4 logger = new Logger4("GetTokenResultFactory");

    /**
     * The caller always gets a TokenResult, and its claims map is never null.
     */
    public static TokenResult parseToken(String str) {
        Map<String, Object> map;
        try {
            map = JsonParser.decodeTokenClaims(str);
        }
        catch (zzaao e) {
            logger.log("Error parsing token claims", new Object[0]);
            map = new HashMap<String, Object>();
        }
        TokenResult tokenResult = new TokenResult();
        tokenResult.claims = map;
        return tokenResult;
    }
}
