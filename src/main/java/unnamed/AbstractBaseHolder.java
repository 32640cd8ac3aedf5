package unnamed;

/**
 * Adds no members of its own to the base type.
 */
public abstract class AbstractBaseHolder extends BaseParcelable {
}
