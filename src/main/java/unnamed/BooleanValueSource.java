/*
 * Extends LifecycleCallbacks and nests a listener that takes one boolean result.
 */
package unnamed;

public interface BooleanValueSource extends LifecycleCallbacks {

  interface BooleanListener {

    void onResult(boolean newValue);
  }
}
