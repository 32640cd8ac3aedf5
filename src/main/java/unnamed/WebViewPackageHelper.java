/*
 * Returns the package of the WebView implementation currently in use, taken directly from
 * WebView.getCurrentWebViewPackage.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class WebViewPackageHelper {
    public static PackageInfo currentWebViewPackage() {
        return WebView.getCurrentWebViewPackage();
    }
}
