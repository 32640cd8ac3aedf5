/*
 * Function0 with two behaviors chosen by variant: 0 calls the wrapped Function0 for a list, and
 * any other value builds a ValuePair from a PairSource.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class LazyResultSupplier implements Function0 {
    public final Object source;
    public final int variant;

    public LazyResultSupplier(Object obj, int i) {
        this.variant = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.source;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj;
                Handshake.Companion companion = Handshake.Companion;
                try {
                    // A SSLPeerUnverifiedException from the wrapped supplier becomes an empty
                    // list; other exceptions propagate.
                    return (List) function0.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    return EmptyList.INSTANCE;
                }
            default:
                PairSource pairSource = (PairSource) obj;
                // source must be a PairSource here or the cast throws; the pair takes first as is
                // and the value held inside second.
                return new ValuePair(pairSource.first, pairSource.second.value);
        }
    }
}
