/*
 * NamedValue subtype that adds nothing, passing both arguments to the parent constructor.
 */
package unnamed;

public final class IdentifiedValue extends NamedValue {
    public IdentifiedValue(String identifier, int value) {
        super(identifier, value);
    }
}
