package unnamed;

/**
 * Adds nothing to BaseParcelable; subclasses share it as a common type.
 */
public abstract class TaskBase extends BaseParcelable {
}
