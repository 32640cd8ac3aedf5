/*
 * Empty abstract base that adds nothing to AbstractSafeParcelable; subclasses supply all
 * parceling.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class AbstractBaseHolder extends AbstractSafeParcelable {
}
