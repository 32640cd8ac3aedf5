package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Adds nothing to AbstractSafeParcelable; subclasses share it as a common type.
 */
public abstract class TaskBase extends AbstractSafeParcelable {
}
