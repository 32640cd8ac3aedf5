/*
 * A concrete NamedOrdinalBase that adds nothing and passes the name and ordinal straight to its
 * base constructor.
 */
package unnamed;

public final class NamedOrdinalEntry extends NamedOrdinalBase {
    public NamedOrdinalEntry(String name, int ordinal) {
        super(name, ordinal);
    }
}
