/*
 * Concrete ViewStyleResolver subclass that adds no members of its own.
 */
package unnamed;

public final class FallbackStyle extends ViewStyleResolver {}
