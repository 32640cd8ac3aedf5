/*
 * Deprecated two-method callback with show and hide notifications.
 */
package unnamed;

@Deprecated
public interface LifecycleListener {

   void onShow();

   void onHide();

}
