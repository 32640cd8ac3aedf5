/*
 * Concrete holder that only forwards the given base context to BaseContextHolder.
 */
package unnamed;

import android.content.Context;

public final class ContextBaseView extends BaseContextHolder {
  public ContextBaseView(Context baseContext){
    super(baseContext);
  }
}
