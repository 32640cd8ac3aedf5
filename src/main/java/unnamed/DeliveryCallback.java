/*
 * Abstract callback that receives one non-null value of type S.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class DeliveryCallback<S> {
    public abstract void deliver(@NonNull S s);
}
