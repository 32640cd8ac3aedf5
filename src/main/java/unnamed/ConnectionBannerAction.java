/*
 * Exposes a no-argument function that runs the function stored in the banner's a_4.a field and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.common.connectionbanner.ConnectionBannerView;

public final class ConnectionBannerAction implements Function0 {
   public final ConnectionBannerView banner;

   public ConnectionBannerAction(ConnectionBannerView banner) {
      this.banner = banner;
   }

   @Override
   public final Object invoke() {
      this.banner.a_4.a.invoke();
      return Unit.INSTANCE;
   }
}
