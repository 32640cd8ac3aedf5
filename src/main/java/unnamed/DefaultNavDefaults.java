/*
 * Concrete BaseDefaults subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultNavDefaults extends BaseDefaults {}
