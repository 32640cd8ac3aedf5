/*
 * Adapter that exposes a WebView provider factory boundary object through the app's provider
 * interface. Feature names pass straight through from the factory. The statics and
 * webkit-to-compat converter objects are each passed to ProxyFactory.createProxy with their
 * matching boundary interface class.
 */
package unnamed;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebViewProviderAdapter implements WebViewProviderInterface {

    public final WebViewProviderFactoryBoundaryInterface factory;

    public WebViewProviderAdapter(WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface) {
        this.factory = webViewProviderFactoryBoundaryInterface;
    }

    @Override
    public final String[] getFeatures() {
        // Returns the factory's feature array as it comes, with no copying or filtering.
        return this.factory.getSupportedFeatures();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        // Returns whatever createProxy produces for the factory's statics object, typed as
        // StaticsBoundaryInterface.
        return ProxyFactory.createProxy(StaticsBoundaryInterface.class, this.factory.getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return ProxyFactory.createProxy(WebkitToCompatConverterBoundaryInterface.class, this.factory.getWebkitToCompatConverter());
    }
}
