/*
 * Concrete subclass of TableReader that adds no members, so it behaves exactly as TableReader.
 */
package unnamed;

public final class EmptyBaseSubclass extends TableReader {
}
