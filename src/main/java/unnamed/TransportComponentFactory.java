/*
 * Transformer that passes the dependency container to TransportRegistrar.b and returns whatever
 * that call yields.
 */
package unnamed;

import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportComponentFactory implements Transformer {
    @Override // unnamed.Transformer
    public final Object transform(DependencyContainer container) {
        return TransportRegistrar.b(container);
    }
}
